/*
 * Holds the album list activity so that each run ends that screen's pull-to-refresh state; unlike
 * the last-page task, it shows no toast.
 */
package com.bellerel.mk.second.homepage;

/**
 * Runnable that calls onRefreshComplete on pullListView.
 */
class CloudPhotoAlbumListRefreshTask implements Runnable {
    final CloudPhotoAlbumListActivity activity;

    CloudPhotoAlbumListRefreshTask(CloudPhotoAlbumListActivity cloudPhotoAlbumListActivity) {
        this.activity = cloudPhotoAlbumListActivity;
    }

    @Override
    public void run() {
        activity.pullListView.onRefreshComplete();
    }
}
