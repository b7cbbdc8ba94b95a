/*
 * Handles the result of an avatar upload: on success it joins the activity's cachePath with the
 * key from the response and stores the result as the user's photo, while a failure does nothing.
 */
package com.bellerel.mk.second.me;

import org.json.JSONObject;

import com.bellerel.mk.general.transfer.QiniuUploader;

/**
 * Stores the uploaded avatar's address on the user.
 */
class SettingAvatarUploadCallback implements QiniuUploader.UploadCallback {
    final SettingActivity activity;
    SettingAvatarUploadCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // The photo becomes cachePath + "/" + key, for example "base" and "mk/x.jpg" give
        // "base/mk/x.jpg".
        String key = response.optString("key");
        // With no user loaded, the new address is dropped.
        if (activity.user != null)
            activity.user.setPhoto(activity.cachePath + "/" + key);
    }

    @Override
    public void onFailure() {

    }
}
