/*
 * Keeps a reference to the album activity so that each run ends the refresh state of its
 * refreshLayout, with no message shown.
 */
package com.bellerel.mk.second.homepage;

/**
 * Runnable that calls onRefreshComplete on refreshLayout.
 */
class CloudPhotoAlbumRefreshTask implements Runnable {
    final CloudPhotoAlbumActivity activity;

    CloudPhotoAlbumRefreshTask(CloudPhotoAlbumActivity cloudPhotoAlbumActivity) {
        this.activity = cloudPhotoAlbumActivity;
    }

    @Override
    public void run() {
        activity.refreshLayout.onRefreshComplete();
    }
}
