/*
 * Keeps the radio tabs matching the swiped page: page 0 checks listRadio, and any other page
 * checks taskRadio. It is the counterpart of UpDownLoadListCheckListener, which moves the pager
 * when a radio is checked.
 */
package com.bellerel.mk.second.homepage;

import android.support.v4.view.ViewPager;

class UpDownLoadListPageListener implements ViewPager.OnPageChangeListener {
    final UpDownLoadListActivity activity;

    UpDownLoadListPageListener(UpDownLoadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            activity.listRadio.setChecked(true);
        } else {
            activity.taskRadio.setChecked(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
