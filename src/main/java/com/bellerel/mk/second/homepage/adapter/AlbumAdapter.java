/*
 * Binds each album in the list to a row that shows its picture count, its name and, when it has
 * pictures, its first picture as a cover. The base ViewHolderAdapter supplies the holder, and
 * getLayoutId names the row layout. bindView reads the album at the row's position on every call,
 * so changes to the shared list appear once the list is redrawn.
 */
package com.bellerel.mk.second.homepage.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.general.base.ViewHolderAdapter;
import com.bellerel.mk.general.common.ImageLoader;
import com.bellerel.mk.second.servermode.album.AppAlbum;
import com.bumptech.glide.Glide;

import java.util.List;

public class AlbumAdapter extends ViewHolderAdapter
{

	public AlbumAdapter(Activity activity, List<AppAlbum> albums)
	{
		super(activity);
		this.activity = activity;
		this.albums = albums;
	}

	private Activity activity;
	private List<AppAlbum> albums;


	@Override
	public int getLayoutId()
	{
		return R.layout.item_cloud_photoalbum_list;
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent,
			ViewHolder holder)
	{
		ImageView contentView = holder.findView(convertView, R.id.iv_content);
		TextView countView = holder.findView(convertView, R.id.tv_count);
		// The number is joined with a fixed one-character suffix, and string concatenation turns
		// the count into text.
		countView.setText(albums.get(position).getCount() + "\u5f20");
		TextView albumNameView = holder.findView(convertView,
				R.id.tv_photoalbum_name);
		albumNameView.setText(albums.get(position).getName());
		// Only albums with at least one picture load a cover. Otherwise a recycled row drops the
		// image it last showed.
		if(albums.get(position)!=null && albums.get(position).getPics()!=null && albums.get(position).getPics().size()>0)
		{
			// Only the first picture's URL is used for the cover, and the other pictures are never
			// read here.
			ImageLoader.getInstance().loadImage(albums.get(position).getPics().get(0).getUrl(), contentView);
		}
		else
		{
			// Glide.clear cancels any Glide load still pending for this view, so a late result
			// cannot land on the reused row after the drawable is emptied.
			Glide.clear(contentView);
			contentView.setImageDrawable(null);
		}
		return convertView;
	}

	@Override
	public int getCount()
	{
		return albums.size();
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
