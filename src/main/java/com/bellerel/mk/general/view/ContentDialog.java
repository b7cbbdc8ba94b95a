/*
 * Dialog with a caller-chosen theme whose content is the View passed to the constructor, set in
 * onCreate when the dialog is first created.
 */
package com.bellerel.mk.general.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class ContentDialog extends Dialog {

	View contentView;
	Context context;
	
	public ContentDialog(Context context,int theme, View contentView) {
		super(context, theme);
		this.context = context;
		this.contentView = contentView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(contentView);
		
	}

}
