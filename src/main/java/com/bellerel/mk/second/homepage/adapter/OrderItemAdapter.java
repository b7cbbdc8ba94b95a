/*
 * Lists order items, each with a cover picture, the template name, a confirmed or unconfirmed
 * status and the designer passed to the constructor. bindView asks findPicture for the cover.
 * findPicture walks the item's template models and builds an AppPicture from a model picture's
 * master URL and size. Its result, which may be null, goes to loadPictureView.
 */
package com.bellerel.mk.second.homepage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.general.base.ViewHolderAdapter;
import com.bellerel.mk.general.common.ImageLoader;
import com.bellerel.mk.second.servermode.base.AppPicture;
import com.bellerel.mk.second.servermode.order.AlbumModelItemPicture;
import com.bellerel.mk.second.servermode.order.AppOrderItem;
import com.bellerel.mk.second.servermode.order.OrderAlbumModel;

import java.util.List;

public class OrderItemAdapter extends ViewHolderAdapter {

	public OrderItemAdapter(Context context, List<AppOrderItem> orderItems, String designer) {
		super(context);
		this.context = context;
		this.orderItems = orderItems;
		this.designer = designer;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_my_template_list;
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent,
			ViewHolder holder) {
		ImageView contentView = holder.findView(convertView, R.id.iv_content);
		TextView designView = holder.findView(convertView, R.id.tv_design);
		TextView studioView = holder.findView(convertView, R.id.tv_photo_studio);
		TextView name = holder.findView(convertView, R.id.tv_name);
		TextView state = holder.findView(convertView, R.id.tv_state);
		AppPicture picture = findPicture(position);
		ImageLoader.getInstance().loadPictureView(picture, contentView);
		name.setText(orderItems.get(position).getTmpl().getName());
		// Only the exact state string "selected" counts as confirmed. Any other value, including
		// null, gets the other label and colour, and putting the literal first keeps a null state
		// from throwing.
		if("selected".equals(orderItems.get(position).getState())){
			state.setText("\u5df2\u786e\u8ba4");
			state.setTextColor(Color.parseColor("#76d791"));
		}else {
			state.setText("\u672a\u786e\u8ba4");
			state.setTextColor(Color.parseColor("#fc4c4e"));
		}
		studioView.setText(designer);
		return convertView;
	}
	
	// Prefers the first landscape picture of any model, else the first picture of the first model
	private AppPicture findPicture(int position)
	{
		List<OrderAlbumModel> models = orderItems.get(position).getTmpl().getModels();
		// A null or empty model list returns null at once, before the fallback below that reads
		// models.get(0).
		if(null != models && models.size() != 0)
		{
				for(OrderAlbumModel model : models)
				{
					for(AlbumModelItemPicture pic :model.getPics() )
					{
						// Only pictures strictly wider than tall are taken, so square pictures are
						// skipped. For example, 800x600 is taken and 600x600 is not.
						if(pic.getWidth()>pic.getHeight())
						{
							AppPicture appPic = new AppPicture();
							appPic.setUrl(pic.getMaster());
							appPic.setWidth(pic.getWidth());
							appPic.setHeight(pic.getHeight());
							return appPic;
						}
					}
				}
		}
		else
		{
			return null;
		}
		// This is reached only when no model has a landscape picture. The first model's first
		// picture is used if it exists, and otherwise the result is null.
		if(null != models.get(0).getPics() && models.get(0).getPics().size() > 0 && null != models.get(0).getPics().get(0)) {
			AppPicture pic = new AppPicture();
			pic.setUrl(models.get(0).getPics().get(0).getMaster());
			pic.setWidth(models.get(0).getPics().get(0).getWidth());
			pic.setHeight(models.get(0).getPics().get(0).getHeight());
			return pic;
		}
		else
		{
			return null;
		}
	}

	@Override
	public int getCount() {
		return orderItems == null ? 0 : orderItems.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	private List<AppOrderItem> orderItems;
	Context context;
	private String designer;
}
