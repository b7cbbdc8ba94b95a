/*
 * Page-change listener installed on the main pager; it holds the main activity, and its scroll,
 * selection and scroll-state callbacks have empty bodies.
 */
package com.bellerel.mk;

import android.support.v4.view.ViewPager;

class MainPageListener implements ViewPager.OnPageChangeListener {

    MainPageListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    final MainActivity activity;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
