/*
 * Waits for the DIY activity's model area to reach its first pre-draw pass, when its measured size
 * is known. It stores that width and height in the activity, then asks the activity to update the
 * model layout.
 */
package com.bellerel.mk.second.homepage;

import android.view.ViewTreeObserver;

class MyDIYPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final MyDIYActivity activity;

    MyDIYPreDrawListener(MyDIYActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // Removing the listener first means the work runs only once. Returning true lets the
        // current draw go ahead.
        activity.modelArea.getViewTreeObserver().removeOnPreDrawListener(this);
        activity.layoutWidth = activity.modelArea.getMeasuredWidth();
        activity.layoutHeight = activity.modelArea.getMeasuredHeight();
        activity.updateModelLayout();
        return true;
    }
}
