/*
 * Keeps the preview's position label in step with the pager. The selected page is shown one-based
 * over the URL count, so page 0 of 4 reads 1/4.
 */
package com.bellerel.mk.second.homepage;

import android.support.v4.view.ViewPager;

class PreviewImagesPageListener implements ViewPager.OnPageChangeListener {
    final PreviewImagesActivity activity;

    PreviewImagesPageListener(PreviewImagesActivity previewImagesActivity) {
        this.activity = previewImagesActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.positionText.setText((position + 1) + "/" + activity.imageUrls.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
