/*
 * On each page change, records currentPosition, which the review click listener uses to pick the
 * image to download or share. It then shows the one-based position over the image count, e.g. 3/10
 * for page 2, and refreshes the download button for that page.
 */
package com.bellerel.mk.second.homepage;

import android.support.v4.view.ViewPager;

class ReviewImagesPageListener implements ViewPager.OnPageChangeListener {
    final ReviewImagesActivity activity;

    ReviewImagesPageListener(ReviewImagesActivity reviewImagesActivity) {
        this.activity = reviewImagesActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.activity.currentPosition = position;
        activity.positionText.setText((position + 1) + "/" + activity.images.size());
        activity.updateDownloadButton(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
