/*
 * Click handler for the picture selection screen. Only the back image is handled, finishing
 * SelectPictureActivity; every other view id falls to the default case and does nothing.
 */
package com.bellerel.mk.second.homepage;

import android.view.View;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;

class SelectPictureClickListener extends SafeClickListener {
    final SelectPictureActivity activity;

    SelectPictureClickListener(SelectPictureActivity selectPictureActivity) {
        this.activity = selectPictureActivity;
    }

    @Override
    public void onSafeClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                activity.finish();
                return;
            default:
                return;
        }
    }
}
