/*
 * Shows homepage cards as full-width images and opens the card's target when one is tapped. The
 * screen size is read once in the constructor from the application's resources. Each bind sizes
 * the image to the screen width at a 7:4 ratio, loads the card's picture and attaches a
 * CardClickListener.
 */
package com.bellerel.mk.second.homepage.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bellerel.mk.MyApplication;
import com.bellerel.mk.R;
import com.bellerel.mk.general.base.ViewHolderAdapter;
import com.bellerel.mk.general.common.ImageLoader;
import com.bellerel.mk.second.servermode.homepage.HomepageCardBean;

import java.util.List;

public class HomepageCardAdapter extends ViewHolderAdapter
{

	public HomepageCardAdapter(Context context, List<HomepageCardBean> cards)
	{
		super(context);
		this.context = context;
		this.cards = cards;

		DisplayMetrics metrics = MyApplication.getInstance().getResources()
				.getDisplayMetrics();
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;
	}

	/**
	 * This field is package-visible so CardClickListener can start activities with it.
	 */
	Context context;

	private int screenHeight = 0;
	private int screenWidth = 0;

	private List<HomepageCardBean> cards;

	@Override
	public int getLayoutId()
	{
		return R.layout.item_new_homepage;
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent,
			ViewHolder holder)
	{
		final HomepageCardBean card = cards.get(position);

		ImageView content = holder.findView(convertView, R.id.iv_card);
		ViewGroup.LayoutParams params = content.getLayoutParams();
		params.width = screenWidth;
		// The height is four sevenths of the width in integer arithmetic. For example, a 1080 px
		// width gives 1080*4/7 = 617 px.
		params.height = screenWidth * 4 / 7;
		content.setLayoutParams(params);
		ImageLoader.getInstance().loadPictureView(card.getPicture(), content);
		content.setOnClickListener(new CardClickListener(this, card));
		return convertView;
	}

	@Override
	public int getCount()
	{
		return cards == null ? 0 : cards.size();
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
