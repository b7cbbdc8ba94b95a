/*
 * Keeps the activity's currentTab equal to the index of the pager page last selected. The scroll
 * progress and scroll state callbacks do nothing.
 */
package com.bellerel.mk.second.homepage;

import android.support.v4.view.ViewPager;

class StudioProductsPageListener implements ViewPager.OnPageChangeListener {
    final StudioProductsActivity activity;

    StudioProductsPageListener(StudioProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.currentTab = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
