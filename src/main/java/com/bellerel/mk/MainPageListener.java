package com.bellerel.mk;

import android.support.v4.view.ViewPager;

/**
 * Page change listener that MainActivity registers on homeViewPager in initViews.
 */
class MainPageListener implements ViewPager.e {

    MainPageListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    final MainActivity activity;

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void a(int position) {
    }

    @Override
    public void b(int state) {

    }
}
