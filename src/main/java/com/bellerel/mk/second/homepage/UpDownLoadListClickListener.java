/*
 * Click handler for the transfer list screen, handled in onClick. Clicking img_back finishes
 * UpDownLoadListActivity; any other view id falls to the default case and does nothing.
 */
package com.bellerel.mk.second.homepage;

import android.view.View;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;

class UpDownLoadListClickListener extends SafeClickListener {
    final UpDownLoadListActivity activity;

    UpDownLoadListClickListener(UpDownLoadListActivity upDownLoadListActivity) {
        this.activity = upDownLoadListActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                activity.finish();
                return;
            default:
                return;
        }
    }
}
