/*
 * Click handler for the auto-invitation screen. The like button marks the activity's backButton as
 * selected, the back image finishes the activity, and any other view id is ignored.
 */
package com.bellerel.mk.second.homepage;

import android.view.View;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;

class AutoInvitationClickListener extends SafeClickListener {
    final AutoInvitationActivity activity;

    AutoInvitationClickListener(AutoInvitationActivity autoInvitationActivity) {
        this.activity = autoInvitationActivity;
    }

    @Override
    public void onSafeClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_like:
                // Only the selected state is set, so repeated clicks leave the button selected.
                activity.backButton.setSelected(true);
                return;
            case R.id.img_back:
                activity.finish();
                return;
            default:
                return;
        }
    }
}
