/*
 * Handles MyQrCodeActivity's buttons by view id: img_back finishes the activity, btn_save calls
 * saveQrImage, and other ids do nothing.
 */
package com.bellerel.mk.second.me;

import android.view.View;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;

class QrCodeClickListener extends SafeClickListener {

    final MyQrCodeActivity activity;

    QrCodeClickListener(MyQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                activity.finish();
                break;
            case R.id.btn_save:

                // The save button leaves the screen open and hands the work to the activity.
                activity.saveQrImage();
                break;
            default:
                break;
        }
    }
}
