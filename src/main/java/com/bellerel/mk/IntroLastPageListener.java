/*
 * Click listener attached only to the last intro image; it keeps the intro activity it was created
 * with.
 */
package com.bellerel.mk;

import android.view.View;

/**
 * Last intro page click listener
 */
class IntroLastPageListener implements View.OnClickListener {
    IntroLastPageListener(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    final IntroActivity activity;
    @Override
    public void onClick(View v) {
    }
}
