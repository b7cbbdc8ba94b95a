/*
 * Tracks one queued download for DownloadManager: it moves the task through states 2
 * (downloading), 3 (done) and 4 (failed), records its progress percent and forwards each event to
 * the manager's single listener. On success it also has the manager send the saved file to the
 * media scanner.
 */
package com.bellerel.mk.general.transfer;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class DownloadCallback extends RequestCallBack<File>{
    final DownloadManager manager;
    final DownloadTask task;

    DownloadCallback(DownloadManager manager, DownloadTask task){
        this.manager = manager;
        this.task = task;
    }

    @Override
    public void onStart() {
        task.setState(2);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        int progress = 0;
        // A percent is computed only while total is greater than current, so 50 of 200 bytes gives
        // 25; otherwise 0 is reported.
        if (total > current) {
            progress = (int) ((double) current / total * 100d);
        }
        Log.w("test", "=======" + progress + "==========");
        if (manager.listener != null) {
            manager.listener.onProgress(progress);
        }
        task.setProgress(progress);
        task.setState(2);
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        task.setProgress(100);
        task.setState(3);
        // responseInfo.result is the saved file, and it is passed on for media scanning before the
        // listener hears of the success.
        manager.scanMedia(responseInfo.result);
        if (manager.listener != null) {
            manager.listener.onSuccess(responseInfo);
        }
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        task.setProgress(0);
        task.setState(4);
        if (manager.listener != null) {
            manager.listener.onFailure(e, msg);
        }
    }
}
