/*
 * Shows one row per app returned by MarketUtil.getMarketApps, with its icon and title, and opens
 * that app's market URL when the row is clicked. The constructor copies those apps into items, and
 * getCount, bindView and AppClickListener all read that same list by position.
 */
package com.bellerel.mk.second.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.general.base.ViewHolderAdapter;
import com.bellerel.mk.general.base.ViewHolderAdapter.ViewHolder;
import com.bellerel.mk.general.common.MarketUtil;
import com.bellerel.mk.general.model.ShareInfo;

import java.util.ArrayList;
import java.util.List;

public class AppMarketAdapter extends ViewHolderAdapter {


	List<ShareInfo> items = new ArrayList<ShareInfo>();
	Context context;
	public AppMarketAdapter(Context context) {
		super(context);
		this.context = context;
		items.addAll(MarketUtil.getMarketApps(context));
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_app_market;
	}

	@Override
	public View bindView(final int position, View v, ViewGroup parent, ViewHolder h) {
		ImageView iv_icon = h.findView(v, R.id.iv_icon);
		TextView tv_appname = h.findView(v, R.id.tv_appname);

		// Each row's AppClickListener stores only the position and looks up items again at click
		// time, so the list must still hold that index when the click happens.
		iv_icon.setImageDrawable(items.get(position).getIcon());
		tv_appname.setText(items.get(position).getTitle());
		v.setOnClickListener(new AppClickListener(this, position));
		return v;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

}
