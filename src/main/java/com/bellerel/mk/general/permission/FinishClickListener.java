/*
 * Dialog button handler that ends the owning PermissionsActivity, first setting its result to
 * RESULT_FIRST_USER so the caller can tell this exit apart from RESULT_OK or RESULT_CANCELED.
 */
package com.bellerel.mk.general.permission;

import android.app.Activity;
import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
	final PermissionsActivity activity;

	/**
	 * Creates a new instance of the listener.
	 *
	 * @param activity the owning permissions activity
	 */
	FinishClickListener(PermissionsActivity activity) {
		this.activity = activity;
	}

    @Override
	public void onClick(DialogInterface dialog, int which) {
		// The result must be set before finish(), because it is handed back when the activity
		// finishes.
		activity.setResult(Activity.RESULT_FIRST_USER);
		activity.finish();
	}
}
