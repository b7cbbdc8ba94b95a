/*
 * Stand-in for SwipeBackHelper's SwipeBackPage: a swipe from the left edge across a third of the
 * screen closes the activity, telling the listeners on the way.
 */
package com.jude.swipbackhelper;

import android.app.Activity;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class SwipeBackPage {
    private final Activity activity;
    private final List<SwipeListener> listeners = new ArrayList<>();
    private boolean enabled = true;
    private boolean tracking;
    private float startX;

    SwipeBackPage(Activity activity) {
        this.activity = activity;
    }

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        enabled = enable;
        return this;
    }

    public SwipeBackPage addListener(SwipeListener listener) {
        listeners.add(listener);
        return this;
    }

    /** Called with each touch event of the activity. */
    public void onTouchEvent(MotionEvent event) {
        int width = activity.getWindow().getDecorView().getWidth();
        float edge = activity.getResources().getDisplayMetrics().density * 20;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = enabled && event.getX() < edge;
                startX = event.getX();
                if (tracking) {
                    for (SwipeListener listener : listeners) listener.onEdgeTouch();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking && width > 0) {
                    float px = event.getX() - startX;
                    for (SwipeListener listener : listeners) listener.onScroll(Math.max(0, px / width), (int) px);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (tracking && width > 0 && event.getX() - startX > width / 3f) {
                    for (SwipeListener listener : listeners) listener.onScrollToClose();
                    // Finishes at once here, while SwipeBackHelper slides the page off the screen
                    // before the activity closes.
                    activity.finish();
                }
                tracking = false;
                break;
            default:
                tracking = false;
        }
    }
}
