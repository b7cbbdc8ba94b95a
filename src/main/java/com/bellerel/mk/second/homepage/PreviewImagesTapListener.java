package com.bellerel.mk.second.homepage;

import android.view.View;

/**
 * A tap anywhere on a photo closes the preview through the adapter's outer activity.
 */
class PreviewImagesTapListener implements uk.co.senab.photoview.d.g {
    final PreviewImagesActivity.ImagePagerAdapter activity;

    PreviewImagesTapListener(PreviewImagesActivity.ImagePagerAdapter adapter) {
        this.activity = adapter;
    }

    @Override
    public void a(View view, float x, float y) {
        activity.outerActivity.finish();
    }
}
