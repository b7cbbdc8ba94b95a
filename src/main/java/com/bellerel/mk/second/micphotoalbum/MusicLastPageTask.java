package com.bellerel.mk.second.micphotoalbum;

import com.bellerel.mk.general.common.ToastUtil;

class MusicLastPageTask implements Runnable {
    final MicPhotoAlbumMusicActivity activity;

    MusicLastPageTask(MicPhotoAlbumMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Same as the album list: calls onRefreshComplete, then shows the last-page toast.
        activity.refreshListView.onRefreshComplete();
        ToastUtil.showToast("已经是最后一页！");
    }
}
