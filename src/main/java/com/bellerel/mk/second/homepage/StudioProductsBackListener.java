/*
 * Plain View.OnClickListener that finishes StudioProductsActivity on any click, whatever the view,
 * without going through SafeClickListener.
 */
package com.bellerel.mk.second.homepage;

import android.view.View;

class StudioProductsBackListener implements View.OnClickListener {
    final StudioProductsActivity activity;

    StudioProductsBackListener(StudioProductsActivity studioProductsActivity) {
        this.activity = studioProductsActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
