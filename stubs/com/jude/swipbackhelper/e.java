/*
 * Stand-in for SwipeBackHelper's SwipeListener (named e by its callers).
 */
package com.jude.swipbackhelper;

public interface e {
    /** onScroll */
    void a(float percent, int px);

    /** onEdgeTouch */
    void a();

    /** onScrollToClose */
    void d_();
}
