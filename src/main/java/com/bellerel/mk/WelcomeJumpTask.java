/*
 * Runnable posted by WelComeActivity. On the first launch it clears the key_first flag and opens
 * login; otherwise it opens the main screen. Either way it then finishes the splash screen.
 */
package com.bellerel.mk;

import android.content.Intent;

import com.bellerel.mk.general.common.PrefsUtil;
import com.bellerel.mk.second.login.LoginActivity;

/**
 * Welcome jump task
 */
class WelcomeJumpTask implements
        Runnable {

    WelcomeJumpTask(WelComeActivity welComeActivity) {
        this.activity = welComeActivity;
    }

    final WelComeActivity activity;

    @Override
    public void run() {
        // Defaults to true, so the login branch is taken until some screen has written false.
        boolean firstLaunch = PrefsUtil.getBoolean(
                "key_first", true);
        if (firstLaunch) {
            PrefsUtil.putBoolean(
                    "key_first", false);
            final Intent intent = new Intent();
            intent.setClass(activity,
                    LoginActivity.class);
            activity.startActivity(intent);
        } else {
            final Intent intent = new Intent();
            intent.setClass(activity,
                    MainActivity.class);
            activity.startActivity(intent);
        }
        // Finishing after the start keeps the splash screen off the back stack.
        activity.finish();
    }

}
