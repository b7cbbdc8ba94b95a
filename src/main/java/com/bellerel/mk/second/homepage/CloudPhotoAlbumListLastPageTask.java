package com.bellerel.mk.second.homepage;

import com.bellerel.mk.general.common.ToastUtil;

/**
 * Runnable for the last-page case: calls onRefreshComplete on pullListView, then shows the "last
 * page" toast.
 */
class CloudPhotoAlbumListLastPageTask implements Runnable {
    final CloudPhotoAlbumListActivity activity;

    CloudPhotoAlbumListLastPageTask(CloudPhotoAlbumListActivity cloudPhotoAlbumListActivity) {
        this.activity = cloudPhotoAlbumListActivity;
    }

    @Override
    public void run() {
        activity.pullListView.onRefreshComplete();
        ToastUtil.showToast("已经是最后一页！");
    }
}
