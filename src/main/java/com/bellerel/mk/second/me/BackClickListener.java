/*
 * Closes GetOutFileListActivity when the view with id img_back is clicked; clicks on any other
 * view do nothing.
 */
package com.bellerel.mk.second.me;

import android.view.View;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;

class BackClickListener extends SafeClickListener {

    /**
     * The activity that owns the back button, kept so a click can finish it.
     */
    final GetOutFileListActivity activity;

    BackClickListener(GetOutFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                activity.finish();
                break;
            default:
                break;

        }
    }
}
