/*
 * Stand-in for Android-PullToRefresh's PullToRefreshBase: a container around a scrolling view.
 * Pulling down at the top reports onPullDownToRefresh, reaching the end reports onPullUpToRefresh,
 * as the mode allows; onRefreshComplete ends the refresh.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Children declared inside the view in a layout go into the refreshable view. */
    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        // Android-PullToRefresh gives every child to the refreshable view and throws when that is
        // not a ViewGroup; this stub keeps such children in its own row.
        if (refreshableView instanceof android.view.ViewGroup && !(refreshableView instanceof android.widget.AdapterView)) {
            ((android.view.ViewGroup) refreshableView).addView(child, params);
        } else {
            super.addView(child, index, params);
        }
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the view shows its first content at the top. */
    protected abstract boolean isReadyForPullStart();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete() {
        refreshing = false;
        onRefreshStateChanged(false);
    }

    protected void onRefreshStateChanged(boolean refreshing) {
    }

    protected void pullDown() {
        if (listener != null && !refreshing && (mode == Mode.PULL_FROM_START || mode == Mode.BOTH)) {
            refreshing = true;
            onRefreshStateChanged(true);
            listener.onPullDownToRefresh(this);
        }
    }

    protected void pullUp() {
        if (listener != null && !refreshing && (mode == Mode.PULL_FROM_END || mode == Mode.BOTH)) {
            refreshing = true;
            onRefreshStateChanged(true);
            listener.onPullUpToRefresh(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the travel from down to up counts here. A release over 60 dp lower while the first
        // content shows starts a refresh, and unlike in Android-PullToRefresh nothing follows the
        // finger.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && event.getY() - downY > getResources().getDisplayMetrics().density * 60
                && isReadyForPullStart()) {
            pullDown();
        }
        return super.dispatchTouchEvent(event);
    }
}
