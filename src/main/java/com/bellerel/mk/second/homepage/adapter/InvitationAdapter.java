/*
 * Supplies a single row from a fixed layout, and tapping the row opens the invitation screen
 * through InvitationClickListener.
 */
package com.bellerel.mk.second.homepage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bellerel.mk.R;
import com.bellerel.mk.general.base.ViewHolderAdapter;

/**
 * 首页邀请功能的适配器
 *
 */
public class InvitationAdapter extends ViewHolderAdapter
{

	public InvitationAdapter(Context context)
	{
		super(context);
		this.context = context;
	}

	/**
	 * This field is package-visible so InvitationClickListener can start the next activity with
	 * it.
	 */
	Context context;

	@Override
	public int getLayoutId()
	{
		return R.layout.item_my_invitation;
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent,
			ViewHolder holder)
	{
		convertView.setOnClickListener(new InvitationClickListener(this));
		return convertView;
	}

	@Override
	public int getCount()
	{
		// There is always exactly one row, because the adapter holds no data beyond the context.
		return 1;
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}
}
