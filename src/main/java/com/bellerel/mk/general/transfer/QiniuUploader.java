/*
 * Process-wide uploader that compresses an image file and sends it to Qiniu storage, reporting
 * back through an UploadCallback. upload() builds one UploadManager on first use, with a file
 * recorder for resumable uploads and a fixed zone taken from AppConfig.uploadHost. It then passes
 * a ProgressHandler, the CancelSignal and a CompletionHandler to put. Progress, cancel and
 * completion all read or write the fields here, so these fields describe only the latest upload.
 */
package com.bellerel.mk.general.transfer;

import android.content.Context;
import android.util.Log;

import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;
import com.qiniu.android.utils.AsyncRun;
import com.bellerel.mk.MyApplication;
import com.bellerel.mk.general.base.AppConfig;
import com.bellerel.mk.general.format.DataFormat;
import com.bellerel.mk.general.updateapk.UpdateFileUtils;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

public class QiniuUploader {
    private static QiniuUploader instance;
    Context context = MyApplication.getInstance();
    private UploadManager uploadManager;
    private long startTime;
    long fileSize;
    private long lastBytes;
    /**
     * One flag serves every upload: cancel() sets it, CancelSignal reads it and each call to
     * upload() clears it.
     */
    boolean cancelled = false;
    UpCancellationSignal cancelSignal = new CancelSignal(this);

    private QiniuUploader() {
    }

    public interface UploadCallback {
        void onSuccess(JSONObject response);

        void onFailure();
    }

    public static QiniuUploader getInstance() {
        if (instance == null) {
            instance = new QiniuUploader();
        }
        return instance;
    }

    public void upload(String token, String filePath, String key, UploadCallback callback) {

        cancelled = false;

        // The manager is built only once, so AppConfig.loadConfig must have run before the first
        // upload because the host is read only at this point. If building fails the error is
        // logged, and the next upload tries again.
        if (uploadManager == null) {
            try {
                if (uploadManager == null) {
                    uploadManager = new UploadManager(new Configuration.Builder()
                            .recorder(new FileRecorder(context.getFilesDir() + "/QiniuAndroid"), new UploadKeyGenerator(this))
                            .zone(new FixedZone(new String[]{AppConfig.uploadHost}))
                            .build());
                }
            } catch (IOException e) {
                Log.e("QiniuLab", e.getMessage());
            }
        }

        // The compressed copy is uploaded, not the file at the original path; if compression
        // yields no file, the caller gets onFailure and nothing is sent.
        File file = UpdateFileUtils.compressImageToFile(filePath);
        if (file == null) {
            callback.onFailure();
            return;
        }

        UploadOptions opt = new UploadOptions(null, null, false, new ProgressHandler(this), cancelSignal);

        long uploadTime = System.currentTimeMillis();
        final long uploadBytes = file.length();
        // Progress measurement restarts here. CompletionHandler gets its own copies of these
        // values because reportProgress later moves startTime.
        fileSize = uploadBytes;
        startTime = uploadTime;
        lastBytes = 0;

        // Posted to the main thread before the transfer starts.
        AsyncRun.runInMain(new UploadStartRunnable(this));
        log("上传文件...");

        uploadManager.put(file, key, token, new CompletionHandler(this, uploadTime, uploadBytes, callback), opt);
    }

    void log(String text) {
        Log.w("test", "=========" + text);
    }

    public void cancel() {
        cancelled = true;
    }

    /**
     * Reports at most once per window of more than 100 ms. With fileSize 1 000 000 and percent
     * 0.3, upBytes is 300 000; if the last report was at 200 000 bytes and 150 ms have passed, 100
     * 000 bytes fell in this window, which then restarts from now.
     */
    void reportProgress(double percent) {

        long current = System.currentTimeMillis();
        long time = current - startTime;
        long upBytes = (long) (fileSize * percent);
        long byteRate = (upBytes - lastBytes);
        // Updates that arrive within 100 ms of the window start change nothing, so lastBytes keeps
        // its value until the next report.
        if (time > 100) {
            DataFormat.formatSpeed(byteRate, time);
            startTime = current;
            lastBytes = upBytes;

            // The percent text is logged on the main thread through AsyncRun.
            AsyncRun.runInMain(new ProgressTextRunnable(this, percent));
        }
    }

}
