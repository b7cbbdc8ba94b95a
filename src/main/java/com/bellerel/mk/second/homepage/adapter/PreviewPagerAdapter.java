/*
 * Pages through prebuilt DiyModelFragment instances and gives each one its model and index as
 * arguments when the pager asks for it. The fragment and model lists are matched by position, so
 * the model list needs at least as many entries as there are fragments.
 */
package com.bellerel.mk.second.homepage.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bellerel.mk.second.homepage.DiyModelFragment;
import com.bellerel.mk.second.servermode.order.OrderAlbumModel;

import java.util.List;

public class PreviewPagerAdapter extends FragmentPagerAdapter
{
	private List<DiyModelFragment> fragments;
	private List<OrderAlbumModel> models;
	
	public PreviewPagerAdapter(FragmentManager fm, List<DiyModelFragment> fragments, List<OrderAlbumModel> models)
	{
		super(fm);
		this.fragments = fragments;
		this.models = models;
	}

	@Override
	public int getCount()
	{
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		return "";
	}

	@Override
	public Fragment getItem(int position)
	{
		DiyModelFragment fragment = null;
		// A position past the end of the fragment list returns null rather than reading out of
		// range.
		if(fragments.size()-1 < position)   
		{
			return null;
		}
		Bundle bundle = null;
		fragment = fragments.get(position);
		bundle = new Bundle();
		bundle.putSerializable("key_data", models.get(position));
		bundle.putInt("key_index", position);
		fragment.setArguments(bundle);
		return  fragment;
	}
}
