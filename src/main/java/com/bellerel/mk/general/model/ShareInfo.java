/*
 * Plain mutable holder for one share entry's title, icon, URL, type code and extra text; title,
 * icon and url have both getters and setters, while type and extra can only be set through this
 * class.
 */
package com.bellerel.mk.general.model;

import android.graphics.drawable.Drawable;

/**
 * 分享实体类
 * @title ShareInfo
 * 
 */

public class ShareInfo {
	
	private String title;
	
	private Drawable icon;
	
	private String url;

	private int type;

	private String extra;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
	
	
	
}
