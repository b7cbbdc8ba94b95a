package com.bellerel.mk.second.homepage;

import android.view.View;

/**
 * Taps on a photo do nothing here, so this viewer stays open.
 */
class ReviewImagesTapListener implements uk.co.senab.photoview.d.g {
    final ReviewImagesActivity.ImagePagerAdapter activity;

    ReviewImagesTapListener(ReviewImagesActivity.ImagePagerAdapter adapter) {
        this.activity = adapter;
    }

    @Override
    public void a(View view, float x, float y) {

    }
}
