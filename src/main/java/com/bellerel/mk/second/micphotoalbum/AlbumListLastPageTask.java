package com.bellerel.mk.second.micphotoalbum;

import com.bellerel.mk.general.common.ToastUtil;

/**
 * Used for the last-page case: calls onRefreshComplete on the list, then tells the user there are
 * no more pages.
 */
class AlbumListLastPageTask implements Runnable {
    final MicPhotoAlbumListActivity activity;

    AlbumListLastPageTask(MicPhotoAlbumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pullRefreshListView.onRefreshComplete();
        ToastUtil.showToast("已经是最后一页！");
    }
}
