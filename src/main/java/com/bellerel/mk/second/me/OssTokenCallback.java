/*
 * Completes the upload that MeActivity starts once its upload-token request answers. It stores the
 * response's url as MeActivity.photoUrl and hands path to QiniuUploader under a fresh key,
 * reporting to callback. A request error is passed on as callback.onFailure().
 */
package com.bellerel.mk.second.me;

import android.util.Log;

import com.bellerel.mk.general.callback.JsonCallback;
import com.bellerel.mk.general.transfer.QiniuUploader;
import com.bellerel.mk.second.servermode.oss.OSSST;

class OssTokenCallback extends JsonCallback<OSSST> {

    final MeActivity activity;
    final String path;
    final QiniuUploader.UploadCallback callback;

    OssTokenCallback(MeActivity activity, com.zhy.http.okhttp.callback.IGenericsSerializator parser, String path, QiniuUploader.UploadCallback callback) {
        super(parser);
        this.activity = activity;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        callback.onFailure();
    }

    @Override
    public void onResponse(OSSST response, int id) {
        if (response != null) {

            Log.w("test", "st json received");
            // Set before the upload starts, because AvatarUploadCallback and PhotoUploadCallback
            // build the photo address from photoUrl.
            activity.photoUrl = response.getUrl();

            // Keeps the part after the last slash, so "/sdcard/a/b.jpg" gives "b.jpg". A path with
            // no slash gives the whole string, since lastIndexOf returns -1.
            String fileName = path.substring(path.lastIndexOf("/") + 1, path.length());

            // The current milliseconds give each upload its own key segment, so two uploads of the
            // same file name get different keys.
            String key = "mk/admin/customer/photo/" + System.currentTimeMillis() + "/" + fileName;
            QiniuUploader.getInstance().upload(response.getUptoken(), path, key, callback);
        }
    }
}
