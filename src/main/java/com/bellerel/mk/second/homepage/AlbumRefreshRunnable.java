/*
 * When run, ends the pull-to-refresh state of the album activity's refreshListView; the caller
 * decides when to post it.
 */
package com.bellerel.mk.second.homepage;

class AlbumRefreshRunnable implements Runnable {

    final MyPhotoAlbumActivity owner;
    AlbumRefreshRunnable(MyPhotoAlbumActivity activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        owner.refreshListView.onRefreshComplete();
    }
}
