package com.bellerel.mk.second.homepage;

import android.content.Intent;
import android.view.View;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;

/**
 * Only the back button is handled; any other id does nothing.
 */
class InvitationClickListener extends SafeClickListener {

    final MyInvitationActivity owner;

    InvitationClickListener(MyInvitationActivity myinvitationactivity) {
        owner = myinvitationactivity;
    }

    @Override
    public void onSafeClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.img_back:
                owner.finish();
                break;
        }
    }
}
