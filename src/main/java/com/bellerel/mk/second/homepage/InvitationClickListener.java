/*
 * Tap handler for the invitation screen; only the back image is handled, and it finishes
 * MyInvitationActivity, while any other id does nothing.
 */
package com.bellerel.mk.second.homepage;

import android.view.View;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;

class InvitationClickListener extends SafeClickListener {

    final MyInvitationActivity owner;

    InvitationClickListener(MyInvitationActivity activity) {
        owner = activity;
    }

    @Override
    public void onSafeClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                owner.finish();
                break;
        }
    }
}
