package com.bellerel.mk.second.me.adapter;

import android.view.View;

import com.bellerel.mk.general.common.MarketUtil;

/**
 * Reads the entry at the stored position when clicked, then opens its URL in the market with the
 * package "com.bellerel.mk".
 */
class AppClickListener implements View.OnClickListener {
    final AppMarketAdapter adapter;
    final int position;

    AppClickListener(AppMarketAdapter appMarketAdapter, int position) {
        this.adapter = appMarketAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MarketUtil.openMarket(this.adapter.context, "com.bellerel.mk", this.adapter.items.get(this.position).getUrl());
    }
}
