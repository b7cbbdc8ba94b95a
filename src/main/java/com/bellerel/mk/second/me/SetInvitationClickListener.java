/*
 * Handles clicks on the invitation settings screen. The back image closes the screen, and the save
 * text writes each entry of the activity's invitations list to the log.
 */
package com.bellerel.mk.second.me;

import android.util.Log;
import android.view.View;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.second.me.mode.InvitationData;

class SetInvitationClickListener extends SafeClickListener {

    final SetInvitationActivity activity;

    SetInvitationClickListener(SetInvitationActivity activity) {
        super();
        this.activity= activity;
    }
    @Override
    public void onSafeClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                activity.finish();
                break;
            case R.id.tv_save:
                // Each entry is logged at warn level under the tag "test" as key:value; nothing is
                // sent or stored by this branch.
                for(InvitationData data : activity.invitations)
                    Log.w("test",data.getKey()+":"+data.getValue());
                break;
        }
    }
}
