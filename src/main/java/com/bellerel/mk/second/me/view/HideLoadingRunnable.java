/*
 * Posted by stopRefresh so the loading image stays up for at least two seconds, then goes back to
 * its static frame and is hidden.
 */
package com.bellerel.mk.second.me.view;

import android.view.View;

import com.bellerel.mk.R;

/**
 * 描述：隐藏加载图片的任务
 */
class HideLoadingRunnable implements Runnable {
    final PullToZoomListView view;

    HideLoadingRunnable(PullToZoomListView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.loadingImage.setImageResource(R.mipmap.tableview_loading1);
        view.loadingImage.setVisibility(View.INVISIBLE);
    }
}
