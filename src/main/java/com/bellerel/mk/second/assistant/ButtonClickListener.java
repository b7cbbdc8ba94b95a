/*
 * SafeClickListener for the activity's buttons that dispatches on view id; only btn_post does
 * anything, by calling submitJudgement, and other ids are ignored.
 */
package com.bellerel.mk.second.assistant;

import android.view.View;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;

class ButtonClickListener extends SafeClickListener {

    final AssistantActivity activity;

    ButtonClickListener(AssistantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        switch (v.getId()) {
            case R.id.btn_post:
                activity.submitJudgement();
                break;
            default:
                break;
        }
    }

}
