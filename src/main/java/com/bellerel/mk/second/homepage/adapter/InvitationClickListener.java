/*
 * Starts the invitation activity using the context held by the adapter that created this listener.
 */
package com.bellerel.mk.second.homepage.adapter;

import android.content.Intent;
import android.view.View;

import com.bellerel.mk.second.homepage.AutoInvitationActivity;

class InvitationClickListener implements android.view.View.OnClickListener
{
	
	final InvitationAdapter adapter;
	
	InvitationClickListener(InvitationAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(adapter.context, AutoInvitationActivity.class);
		adapter.context.startActivity(intent);
	}
	
}
