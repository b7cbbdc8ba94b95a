/*
 * Dialog button handler that asks the owning PermissionsActivity to open the app's settings
 * screen; unlike the finishing listener it sets no result and leaves the activity running.
 */
package com.bellerel.mk.general.permission;

import android.content.DialogInterface;

class SettingsClickListener implements DialogInterface.OnClickListener {
	final PermissionsActivity activity;

	/**
	 * Creates a new instance of the listener.
	 *
	 * @param activity the owning permissions activity
	 */
	SettingsClickListener(PermissionsActivity activity) {
		this.activity = activity;
	}

    @Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startAppSettings();
	}
}
