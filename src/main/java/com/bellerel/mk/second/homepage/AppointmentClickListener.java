/*
 * Routes the appointment screen's clicks back into its activity: back finishes it, the appointment
 * button asks it to show its dialog, and the close text dismisses that dialog.
 */
package com.bellerel.mk.second.homepage;

import android.view.View;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;

class AppointmentClickListener extends SafeClickListener {
    final AppointmentActivity activity;

    AppointmentClickListener(AppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                activity.finish();
                break;
            case R.id.btn_appointment:
                activity.showDialog();
                break;
            case R.id.tv_close:
                // Both checks make a close click with no open dialog do nothing. The field is set
                // to null after dismiss, so the next check also sees no dialog.
                if (activity.dialog != null && activity.dialog.isShowing()) {
                    activity.dialog.dismiss();
                    activity.dialog = null;
                }
                break;
        }
    }
}
