/*
 * Handles the result of a Qiniu upload started from the settings screen. On success it stores the
 * cache path joined with the returned key as the user's photo.
 */
package com.bellerel.mk.second.me;

import org.json.JSONObject;

import com.bellerel.mk.general.transfer.QiniuUploader;

class CoverUploadCallback implements QiniuUploader.UploadCallback {
    final SettingActivity activity;
    CoverUploadCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        String key = response.optString("key");
        // The key is still read when no user is loaded, but the photo is set only when
        // activity.user exists.
        if(activity.user != null)
            activity.user.setPhoto(activity.cachePath + "/" + key);
    }

    @Override
    public void onFailure() {

    }
}
