/*
 * Lists template previews, each a title with an image that Glide loads from the item's URL.
 * TemplateItem is the plain title-and-URL holder the adapter reads. Because it is a non-static
 * inner class, a TemplateItem can only be created through an adapter instance.
 */
package com.bellerel.mk.second.homepage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bellerel.mk.MyApplication;
import com.bellerel.mk.R;
import com.bellerel.mk.general.base.ViewHolderAdapter;

import java.util.List;

public class TemplatePreviewAdapter extends ViewHolderAdapter {

	public TemplatePreviewAdapter(Context context, List<TemplateItem> items) {
		super(context);
		this.context = context;
		this.items = items;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_preview_template;
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent,
			ViewHolder holder) {
		ImageView contentView = holder.findView(convertView,R.id.iv_content);
		TextView titleView = holder.findView(convertView,R.id.tv_title);
		titleView.setText(items.get(position).getTitle());
		// Both the memory cache and the disk cache are skipped, so each bind fetches the image
		// again and a changed image at the same URL appears at once. A failed load shows the error
		// drawable.
		Glide.with(MyApplication.getInstance()).load(items.get(position).getImageUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.error).into(contentView);
		return convertView;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	private List<TemplateItem> items;
	Context context;
	
	public class TemplateItem
	{
		private String title;
		private String imageUrl;
		
		public String getTitle()
		{
			return title;
		}
		
		public void setTitle(String title)
		{
			this.title = title;
		}
		
		public String getImageUrl()
		{
			return imageUrl;
		}
		
		public void setImageUrl(String imageUrl)
		{
			this.imageUrl = imageUrl;
		}	
	}
}
