/*
 * Executor job that starts one task's download on a pool thread by calling
 * DownloadManager.downloadTask.
 */
package com.bellerel.mk.general.transfer;

class DownloadRunnable implements Runnable{
    final DownloadManager manager;
    final DownloadTask task;

    DownloadRunnable(DownloadManager manager, DownloadTask task){
        this.manager = manager;
        this.task = task;
    }

    @Override
    public void run() {
        manager.downloadTask(task);
    }
}
