/*
 * Shows model pictures as a grid of thumbnails and loads each cell from the picture's master URL.
 * The list reference given to the constructor is kept and read by position on every bind. A null
 * list shows no cells.
 */
package com.bellerel.mk.second.homepage.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bellerel.mk.R;
import com.bellerel.mk.general.base.ViewHolderAdapter;
import com.bellerel.mk.general.common.ImageLoader;
import com.bellerel.mk.second.servermode.order.AlbumModelItemPicture;

import java.util.List;

public class ImagePickAdapter extends ViewHolderAdapter
{

	public ImagePickAdapter(Activity activity, List<AlbumModelItemPicture> pictures)
	{
		super(activity);
		this.activity = activity;
		this.pictures = pictures;
	}
	
	private Activity activity;
	private List<AlbumModelItemPicture> pictures;

	@Override
	public int getLayoutId()
	{
		return R.layout.item_select_picture;
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent,
			ViewHolder holder)
	{
		ImageView contentView = holder.findView(convertView, R.id.iv_content);
		// The master address is the only field of the picture read here, so the picture's size has
		// no effect on the cell.
		ImageLoader.getInstance().loadImage(pictures.get(position).getMaster(), contentView);
		return convertView;
	}

	@Override
	public int getCount()
	{
		return pictures == null ? 0 : pictures.size();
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
