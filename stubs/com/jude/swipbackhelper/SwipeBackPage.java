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
    private final List<e> listeners = new ArrayList<>();
    private boolean enabled = true;
    private boolean tracking;
    private float startX;

    SwipeBackPage(Activity activity) {
        this.activity = activity;
    }

    /** setSwipeBackEnable */
    public SwipeBackPage a(boolean enable) {
        enabled = enable;
        return this;
    }

    /** addListener */
    public SwipeBackPage a(e listener) {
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
                    for (e listener : listeners) listener.a();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking && width > 0) {
                    float px = event.getX() - startX;
                    for (e listener : listeners) listener.a(Math.max(0, px / width), (int) px);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (tracking && width > 0 && event.getX() - startX > width / 3f) {
                    for (e listener : listeners) listener.d_();
                    activity.finish();
                }
                tracking = false;
                break;
            default:
                tracking = false;
        }
    }
}
