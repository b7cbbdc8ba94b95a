/*
 * Shows a list of pictures as image cells and loads each one from its URL through the shared
 * ImageLoader on every bind. The list reference from the constructor is read directly, so later
 * changes to it appear once the view is redrawn. A null list yields no cells.
 */
package com.bellerel.mk.second.homepage.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bellerel.mk.R;
import com.bellerel.mk.general.base.ViewHolderAdapter;
import com.bellerel.mk.general.common.ImageLoader;
import com.bellerel.mk.second.servermode.base.AppPicture;

import java.util.List;

public class PhotoAlbumAdapter extends ViewHolderAdapter 
{
	private Activity activity;
	private List<AppPicture> pictures;
	
	public PhotoAlbumAdapter(Activity activity, List<AppPicture> pictures)
	{
		super(activity);
		this.activity = activity;
		this.pictures = pictures;
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.item_my_photoalbum;
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent,ViewHolder holder)
	{
		ImageView contentView = holder.findView(convertView, R.id.iv_content);
		ImageLoader.getInstance().loadImage(pictures.get(position).getUrl(), contentView);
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
		// getItem and getItemId return fixed values, so callers must look up pictures by position
		// themselves.
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}
	
}
