package com.bellerel.mk.second.homepage;

import android.support.v4.view.ViewPager;

/**
 * Keeps the activity's current page and page counter in step with the pager.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MyDIYmodeListActivity activity;

    PageChangeListener(MyDIYmodeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    // Updates the current page and the "n/total" indicator
    @Override
    public void onPageSelected(int i) {
        activity.currentPosition = i;
        // Position is zero-based, so page 0 of 5 items shows "1/5".
        activity.pageIndicator.setText((new StringBuilder()).append(i + 1).append("/").append(activity.pageItems.size()).toString());
    }
}
