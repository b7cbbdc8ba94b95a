/*
 * Receives the result of one Qiniu upload and turns it into a log summary plus a success or
 * failure call on the caller's UploadCallback. It keeps its own copies of the start time and file
 * size, because QiniuUploader overwrites its startTime field while it reports progress. Toasts are
 * posted to the main thread through AsyncRun, but the callback is called directly on the thread
 * that delivers complete.
 */
package com.bellerel.mk.general.transfer;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.utils.AsyncRun;
import com.bellerel.mk.general.format.DataFormat;

import org.json.JSONException;
import org.json.JSONObject;

class CompletionHandler implements UpCompletionHandler {
    final long startTime;
    final long fileSize;
    final QiniuUploader uploader;
    final QiniuUploader.UploadCallback callback;

    CompletionHandler(QiniuUploader uploader, long startTime, long fileSize, QiniuUploader.UploadCallback callback){
        this.uploader = uploader;
        this.startTime = startTime;
        this.fileSize = fileSize;
        this.callback = callback;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject res) {
        AsyncRun.runInMain(new UploadDoneRunnable(this));
        // The time is measured from the value captured at construction: an upload started at 10
        // 000 ms and done at 14 500 ms gives 4 500 ms.
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (info.isOK()) {
            try {
                // A successful reply that lacks key or hash throws here and is handled as a parse
                // error, so the caller gets onFailure even though info.isOK() was true.
                String fileKey = res.getString("key");
                String fileHash = res.getString("hash");
                uploader.log("File Size: " + DataFormat.formatSize(uploader.fileSize));
                uploader.log("File Key: " + fileKey);
                uploader.log("File Hash: " + fileHash);
                uploader.log("Last Time: " + DataFormat.formatDuration(elapsedTime));
                // The speed uses this handler's own fileSize, the byte count of the compressed
                // file that was sent.
                uploader.log("Average Speed: " + DataFormat.formatSpeed(fileSize, elapsedTime));
                uploader.log("X-Reqid: " + info.reqId);
                uploader.log("X-Via: " + info.xvia);
                uploader.log("--------------------------------");
                callback.onSuccess(res);
            } catch (JSONException e) {
                AsyncRun.runInMain(new ParseErrorToast(this));
                callback.onFailure();
                uploader.log("上传回复解析错误!");
                if (res != null) {
                    uploader.log(res.toString());
                }
                uploader.log("--------------------------------");
            }
        } else {
            // A response that is not OK shows the failure toast and logs the response info and any
            // reply body before the divider line.
            AsyncRun.runInMain(new UploadFailToast(this));
            callback.onFailure();
            uploader.log(info.toString());
            if (res != null) {
                uploader.log(res.toString());
            }
            uploader.log("--------------------------------");
        }
    }
}
