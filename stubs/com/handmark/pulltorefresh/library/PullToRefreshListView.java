/*
 * Stand-in for Android-PullToRefresh's PullToRefreshListView: a ListView whose first row (header
 * position 0) shows the refresh state; scrolling to the last row loads more.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    private TextView header;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, 16, 0, 16);
        header.setVisibility(GONE);
        listView.addHeaderView(header, null, false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Merely scrolling to the last row starts pullUp here, while Android-PullToRefresh
                // waits for a pull past the end.
                if (visible > 0 && total > visible && first + visible >= total) {
                    pullUp();
                }
            }
        });
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        return listView.getFirstVisiblePosition() == 0;
    }

    @Override
    protected void onRefreshStateChanged(boolean refreshing) {
        header.setText("正在加载...");
        header.setVisibility(refreshing ? VISIBLE : GONE);
    }
}
