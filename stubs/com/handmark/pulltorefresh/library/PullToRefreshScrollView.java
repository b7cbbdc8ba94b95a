/*
 * Stand-in for Android-PullToRefresh's PullToRefreshScrollView: a ScrollView that refreshes when
 * pulled down at its top and loads more when scrolled to its end.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context);
        scrollView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            // Merely scrolling to the bottom starts pullUp here, while Android-PullToRefresh waits
            // for a pull past the end.
            if (scrollView.getChildCount() > 0
                    && y + scrollView.getHeight() >= scrollView.getChildAt(0).getHeight()) {
                pullUp();
            }
        });
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }
}
