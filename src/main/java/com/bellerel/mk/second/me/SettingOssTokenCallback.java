/*
 * Receives a parsed upload token response and starts the file upload with it. On success it stores
 * the response URL in the activity's cachePath, derives an object key from the picked file's name
 * and hands token, file and key to the QiniuUploader instance along with the constructor's
 * callback. A failed token request reports failure to that same callback.
 */
package com.bellerel.mk.second.me;

import android.util.Log;

import com.bellerel.mk.general.callback.JsonCallback;
import com.bellerel.mk.general.transfer.QiniuUploader;
import com.bellerel.mk.second.servermode.oss.OSSST;

import okhttp3.Call;

/**
 * Receives the upload token, then uploads one picked file and reports to the given callback.
 */
class SettingOssTokenCallback extends JsonCallback<OSSST> {
    final SettingActivity activity;
    final String filePath;
    final QiniuUploader.UploadCallback uploadCallback;

    SettingOssTokenCallback(SettingActivity activity, com.zhy.http.okhttp.callback.IGenericsSerializator parser, String filePath, QiniuUploader.UploadCallback uploadCallback) {
        super(parser);
        this.activity = activity;
        this.filePath = filePath;
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A failed token request is reported as an upload failure, so the caller learns of both
        // through one callback.
        uploadCallback.onFailure();
    }

    // With the upload token received, uploads the picked file under a time-stamped key
    @Override
    public void onResponse(OSSST response, int id) {
        // A null response ends here without calling the upload callback at all.
        if (response != null) {
            Log.w("test", "st json received");
            // Set before uploading because the upload callbacks build the photo address from
            // cachePath.
            activity.cachePath = response.getUrl();
            // Takes the part after the last "/", so "/a/b/c.jpg" gives "c.jpg". A path with no "/"
            // is used whole.
            String key = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
            // The millisecond stamp keeps uploads of files with the same name under different
            // keys.
            QiniuUploader.getInstance().upload(response.getUptoken(), filePath, "mk/admin/customer/photo/" + System.currentTimeMillis() + "/" + key, uploadCallback);
        }
    }
}
