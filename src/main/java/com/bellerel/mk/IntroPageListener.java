/*
 * Page-change listener that shows the intro activity's skip button only on the page at index 3,
 * the last of the four intro images, and hides it on indices 0 to 2.
 */
package com.bellerel.mk;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page listener
 */
class IntroPageListener implements ViewPager.OnPageChangeListener {
    IntroPageListener(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    final IntroActivity activity;

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            activity.skipButton.setVisibility(View.GONE);
        } else if (position == 1) {
            activity.skipButton.setVisibility(View.GONE);
        } else if (position == 2) {
            activity.skipButton.setVisibility(View.GONE);
        } else if (position == 3) {
            // Indices above 3 match no branch and leave the visibility as it was.
            activity.skipButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
