/*
 * Stand-in for SwipeBackHelper's SwipeListener.
 */
package com.jude.swipbackhelper;

public interface SwipeListener {
    void onScroll(float percent, int px);

    void onEdgeTouch();

    void onScrollToClose();
}
