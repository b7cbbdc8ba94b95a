/*
 * Routes a click on the intro skip button to the activity's jumpToLogin, which records the intro
 * as seen.
 */
package com.bellerel.mk;

import android.view.View;

class IntroSkipListener implements View.OnClickListener {

    IntroSkipListener(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    final IntroActivity activity;
    @Override
    public void onClick(View v) {
        activity.jumpToLogin();
    }
}
