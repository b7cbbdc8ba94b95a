/*
 * Click handler for the template preview screen, reached through SafeClickListener's onSafeClick.
 * The back image finishes the activity, the confirm button calls submitOrder, and other ids are
 * ignored.
 */
package com.bellerel.mk.second.homepage;

import android.view.View;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;

class PreviewTemplateClickListener extends SafeClickListener {
    final PreviewTemplateActivity activity;

    PreviewTemplateClickListener(PreviewTemplateActivity previewTemplateActivity) {
        this.activity = previewTemplateActivity;
    }

    @Override
    public void onSafeClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                activity.finish();
                return;
            case R.id.btn_sure:
                activity.submitOrder();
                return;
            default:
                return;
        }
    }
}
