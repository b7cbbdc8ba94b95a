/*
 * Tapping an image in the preview pager closes the whole preview, reaching the activity through
 * the adapter's outerActivity field.
 */
package com.bellerel.mk.second.homepage;

import android.view.View;

class PreviewImagesTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener {
    final PreviewImagesActivity.PhotoPagerAdapter adapter;

    PreviewImagesTapListener(PreviewImagesActivity.PhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        adapter.outerActivity.finish();
    }
}
