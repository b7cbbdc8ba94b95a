/*
 * Keeps MyDIYmodeListActivity's currentPosition and page indicator in step with the ViewPager;
 * scroll callbacks are ignored.
 */
package com.bellerel.mk.second.homepage;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MyDIYmodeListActivity activity;

    PageChangeListener(MyDIYmodeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // Updates the current page and the "n/total" indicator
    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
        // For example, selecting position 0 of 5 pages shows "1/5".
        activity.pageIndicator.setText((position + 1) + "/" + activity.pageItems.size());
    }
}
