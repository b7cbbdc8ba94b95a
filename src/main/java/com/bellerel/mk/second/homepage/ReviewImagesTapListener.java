/*
 * Tap callback for images in the review pager, holding the pager adapter; a tap on an image leaves
 * the screen unchanged.
 */
package com.bellerel.mk.second.homepage;

import android.view.View;

class ReviewImagesTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener {
    final ReviewImagesActivity.ImagePagerAdapter activity;

    ReviewImagesTapListener(ReviewImagesActivity.ImagePagerAdapter adapter) {
        this.activity = adapter;
    }

    @Override
    public void onViewTap(View view, float x, float y) {

    }
}
