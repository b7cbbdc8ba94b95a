/*
 * Back handling for the image preview screen. Only the view with id iv_back reacts, finishing
 * PreviewImagesActivity; clicks on any other view that reaches this listener are ignored.
 */
package com.bellerel.mk.second.homepage;

import android.view.View;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;

class PreviewImagesBackListener extends SafeClickListener {
    final PreviewImagesActivity activity;

    PreviewImagesBackListener(PreviewImagesActivity previewImagesActivity) {
        this.activity = previewImagesActivity;
    }

    @Override
    public void onSafeClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                activity.finish();
                return;
            default:
                return;
        }
    }
}
