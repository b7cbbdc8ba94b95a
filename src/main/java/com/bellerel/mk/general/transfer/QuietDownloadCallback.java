/*
 * Does the same task bookkeeping and listener forwarding as DownloadCallback and is used by
 * DownloadManager.downloadTaskQuiet. A task is in state 2 while loading, state 3 with progress 100
 * on success, and state 4 with progress 0 on failure. Unlike DownloadCallback, it does not send
 * the finished file to the media scanner.
 */
package com.bellerel.mk.general.transfer;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class QuietDownloadCallback extends RequestCallBack<File> {

    final DownloadManager manager;
    final DownloadTask task;

    QuietDownloadCallback(DownloadManager manager, DownloadTask task) {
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
        // 0 is reported unless total is greater than current; 30 of 120 bytes gives 25.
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
        // Progress is set to 100 on success whatever the last onLoading value was.
        task.setProgress(100);
        task.setState(3);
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
