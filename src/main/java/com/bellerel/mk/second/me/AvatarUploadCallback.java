/*
 * Turns a finished avatar upload into the user's new photo address and saves the profile through
 * MeActivity.
 */
package com.bellerel.mk.second.me;

import org.json.JSONObject;

import com.bellerel.mk.general.transfer.QiniuUploader;

class AvatarUploadCallback  implements QiniuUploader.UploadCallback{

    final MeActivity activity;

    AvatarUploadCallback(MeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        String key = response.optString("key");

        if (activity.user != null) {
            // The key from the upload response is joined to photoUrl with a slash: photoUrl "P"
            // and key "k" give "P/k". OssTokenCallback sets photoUrl before the upload starts.
            activity.user.setPhoto(activity.photoUrl + "/" + key);
            activity.updateUserInfo();
        }
    }

    @Override
    public void onFailure() {

    }
}
