/*
 * Shows cloud photos in a grid, each cell with an optional check mark that toggles the picture's
 * selected flag. The selection-mode flag decides whether the marks are visible. Each bind attaches
 * a SelectClickListener, which flips the flag, redraws the list and calls the OnSelectListener
 * given to the constructor. The pictures list and the listener are package-visible so that
 * listener can reach them.
 */
package com.bellerel.mk.second.homepage.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bellerel.mk.MyApplication;
import com.bellerel.mk.R;
import com.bellerel.mk.general.base.ViewHolderAdapter;
import com.bellerel.mk.second.servermode.order.AppSelectPicture;

import java.util.List;

public class CloudPhotoAdapter extends ViewHolderAdapter
{
	private boolean selectionMode = false;
	/**
	 * Receives the position of a picture whose selected state was just toggled.
	 */
	public interface OnSelectListener{
		public void onItemSelected(int position);
	}
	/**
	 * The flag is only read in bindView, so rows already on screen change at the next redraw.
	 */
	public void setSelectionMode(boolean selectionMode)
	{
		this.selectionMode = selectionMode;
	}
	
	OnSelectListener listener;
	public CloudPhotoAdapter(Activity activity, List<AppSelectPicture> pictures, OnSelectListener listener)
	{
		super(activity);
		this.activity = activity;
		this.pictures = pictures;
		this.listener = listener;
	}
	
	private Activity activity;
	List<AppSelectPicture> pictures;
	
	@Override
	public int getLayoutId()
	{
		return R.layout.item_cloud_photoalbum;
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent, ViewHolder holder)
	{
		ImageView contentView = holder.findView(convertView, R.id.iv_content);
		Glide.with(MyApplication.getInstance()).load(pictures.get(position).getUrl()).error(R.mipmap.error).into(contentView);
		ImageView checkView = holder.findView(convertView, R.id.iv_chose);
		if(selectionMode)
		{
			checkView.setVisibility(View.VISIBLE);
			if(pictures.get(position).getSelected())
			{
				checkView.setImageResource(R.mipmap.choose_btn_determine_selected);
			}
			else
			{
				checkView.setImageResource(R.mipmap.choose_btn_determine_normal);
			}	
		}
		else
		{
			checkView.setVisibility(View.GONE);
		}
		// A fresh listener is attached on every bind, so a recycled cell toggles the picture it
		// currently shows rather than an earlier one.
		checkView.setOnClickListener(new SelectClickListener(this, position));
		return convertView;
	}

	@Override
	public int getCount()
	{
		return pictures.size();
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
