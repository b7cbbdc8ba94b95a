/*
 * Toggles the selected flag of the picture at its position and redraws the adapter so the check
 * mark updates. It then reports the position to the adapter's listener.
 */
package com.bellerel.mk.second.homepage.adapter;

import android.view.View;

class SelectClickListener implements android.view.View.OnClickListener{
	
	final CloudPhotoAdapter adapter;
	
	final int position;
	
	SelectClickListener(CloudPhotoAdapter adapter,int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		adapter.pictures.get(position).setSelected(!adapter.pictures.get(position).getSelected());
		adapter.notifyDataSetChanged();
		adapter.listener.onItemSelected(position);
	}
	
}
