/*
 * Receives Qiniu upload progress as a fraction from 0 to 1, logs the file key and hands the
 * fraction to QiniuUploader.reportProgress, which limits how often it is reported.
 */
package com.bellerel.mk.general.transfer;

import android.util.Log;

import com.qiniu.android.storage.UpProgressHandler;

class ProgressHandler implements UpProgressHandler {
    final QiniuUploader uploader;

    ProgressHandler(QiniuUploader qiniuUploader){
        uploader = qiniuUploader;
    }

    @Override
    public void progress(String key, double percent) {
        Log.w("test", "================" + key + "===============");
        uploader.reportProgress(percent);
    }
}
