/*
 * Click listener that drops repeated clicks on the same view id within one second and passes
 * accepted clicks to the overridable onSafeClick.
 */
package com.bellerel.mk.general.common;

import android.view.View;

import java.util.Calendar;

public abstract class SafeClickListener implements View.OnClickListener {

    final int clickInterval = 1000;
    long lastClickTime = 0;
    int lastClickId = 0;

    @Override
    public void onClick(View v) {
        long now = Calendar.getInstance().getTimeInMillis();
        // click another Button, don't check frequently
        if (lastClickId != v.getId()) {
            lastClickTime = now;
            lastClickId = v.getId();
            onSafeClick(v);
            return;
        }
        // A click on the same view passes only when more than 1000 ms have passed since the last
        // accepted click. Skipped clicks do not move the window, so clicks at 0, 600 and 1200 ms
        // fire at 0 and 1200.
        if (now - lastClickTime > clickInterval && lastClickId == v.getId()) {
            lastClickTime = now;
            lastClickId = v.getId();
            onSafeClick(v);
        }
    }

    public void onSafeClick(View v) {
    }

}
