/*
 * Shows pictures in a list view with the inflate-once, tag-the-holder pattern and picks each
 * picture's scale type from its shape before loading it. Unlike the other adapters here it extends
 * BaseAdapter directly and returns real items and position ids.
 */
package com.bellerel.mk.second.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.ImageLoader;
import com.bellerel.mk.second.servermode.order.AppSelectPicture;

import java.util.List;

public class ChosePictureAdapter extends BaseAdapter
{

	private Context context;
	private List<AppSelectPicture> pictures;

	public ChosePictureAdapter(Context context, List<AppSelectPicture> pictures)
	{
		this.context = context;
		this.pictures = pictures;
	}

	@Override
	public int getCount()
	{
		return pictures.size();
	}

	@Override
	public Object getItem(int position)
	{
		return pictures.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		// A new view is inflated only when no recycled one is offered. The holder stored as the
		// tag saves the findViewById lookup when the view is reused.
		if (convertView == null)
		{
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			 convertView = inflater.inflate(R.layout.item_chose_pic, parent, false);
			 holder = new ViewHolder();
				holder.imageView = (ImageView) convertView.findViewById(R.id.iv_pic);
				convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Portrait pictures (height greater than width) fill the cell and are cropped, while
		// square and landscape ones are fitted whole. For example, 300x400 is cropped and 400x400
		// is fitted.
		if(pictures.get(position).getHeight()>pictures.get(position).getWidth()){
			holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}else {
			holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		ImageLoader.getInstance().loadImage(pictures.get(position).getUrl(), holder.imageView);
		return convertView;
	}

	class ViewHolder
	{
		ImageView imageView;
	}

}
