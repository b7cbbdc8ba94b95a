/*
 * Each run sets the storage wave view to a fixed half fill and then advances its wave, so this
 * task always shows the same level.
 */
package com.bellerel.mk.second.homepage;

class StorageSpaceRefreshTask implements Runnable {
    final StorageSpaceActivity activity;

    StorageSpaceRefreshTask(StorageSpaceActivity storageSpaceActivity) {
        this.activity = storageSpaceActivity;
    }

    @Override
    public void run() {
        // 设置水球占空比,用0到1的float值表示
        activity.waveView.setFillPercent(0.5f);
        activity.waveView.advanceWave();
    }
}
