/*
 * Opens a screen when a homepage card is tapped. If the card has an HTML address it opens the web
 * screen, and otherwise it opens the image screen keyed by the card's title.
 */
package com.bellerel.mk.second.homepage.adapter;

import android.content.Intent;
import android.view.View;

import com.bellerel.mk.general.common.StringUtils;
import com.bellerel.mk.second.homepage.ImageViewActivity;
import com.bellerel.mk.second.homepage.WebActivity;
import com.bellerel.mk.second.servermode.homepage.HomepageCardBean;

class CardClickListener implements android.view.View.OnClickListener{
	final HomepageCardAdapter adapter;
	
	final HomepageCardBean card;
	
	CardClickListener(HomepageCardAdapter adapter,HomepageCardBean card)
	{
		this.adapter = adapter;
		this.card = card;
	}
	

	@Override
	public void onClick(View v)
	{
		// The choice depends only on whether the HTML address is empty, and the picture plays no
		// part in it.
		if (!StringUtils.isEmpty(card.getHtmlUrl()))
		{
			Intent intent = new Intent();
			intent.setClass(adapter.context, WebActivity.class);
			intent.putExtra("web_url", card.getHtmlUrl());
			adapter.context.startActivity(intent);
		}
		else
		{
			Intent intent = new Intent();
			intent.setClass(adapter.context, ImageViewActivity.class);
			intent.putExtra("key_type", card.getTitle());
			adapter.context.startActivity(intent);
		}
	}
}
