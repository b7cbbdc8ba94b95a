/*
 * Delayed splash step that routes the first launch to login and later launches to the main screen.
 * It clears the first-launch flag on the way and finishes the splash activity in both cases.
 */
package com.bellerel.mk;

import android.content.Intent;

import com.bellerel.mk.general.common.PrefsUtil;
import com.bellerel.mk.second.login.LoginActivity;

/**
 * Welcome1 jump task
 */
class Welcome1JumpTask implements
        Runnable {

    Welcome1JumpTask(WelComeActivity1 welComeActivity1) {
        this.activity = welComeActivity1;
    }

    final WelComeActivity1 activity;

    @Override
    public void run() {
        // A missing key reads as true, so a fresh install counts as the first launch.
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
        activity.finish();
    }

}
