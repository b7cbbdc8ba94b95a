/*
 * ViewPopup subclass built from an Activity; when created it sets the dialog_load layout as its
 * content, and it keeps the activity in a field.
 */
package com.bellerel.mk.general.view;

import android.app.Activity;
import android.os.Bundle;

import com.bellerel.mk.R;

public class LoadingDialog extends ViewPopup {

	private Activity activity;

	public LoadingDialog(Activity activity) {
		super(activity, null);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_load);
	}

}
