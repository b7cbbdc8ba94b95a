/*
 * Handles the app version info fetched for the settings screen. It compares the reported minimum
 * and highest versions with the installed versionName and sets the activity's updateRequired and
 * updateAvailable flags. These flags later decide whether tapping the version row opens the update
 * dialog, and whether that dialog marks the update as required.
 */
package com.bellerel.mk.second.me;

import android.text.Html;

import com.bellerel.mk.general.common.ToastUtil;
import com.bellerel.mk.general.callback.JsonCallback;
import com.bellerel.mk.second.homepage.model.AppVersionInfo;

import okhttp3.Call;

class SettingVersionCallback extends JsonCallback<AppVersionInfo>{
    final SettingActivity activity;
    SettingVersionCallback(SettingActivity activity, com.zhy.http.okhttp.callback.IGenericsSerializator parser) {
        super(parser);
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A failed request leaves both flags false, so the version row stays inert.
        ToastUtil.showToast("获取版本信息失败");
    }

    @Override
    public void onResponse(AppVersionInfo response, int id) {
        // A null body is treated the same as a network error.
        if (response == null)
            ToastUtil.showToast("获取版本信息失败");
        else {
            // Current version below the minimum forces the update, below the highest only offers it
            if(response.getMinimumVersion().compareTo(activity.versionName) > 0) {
                // updateRequired is passed to showUpdateDialog, marking the update as required.
                activity.updateRequired = true;
                // A required update also counts as available; otherwise the version row would
                // ignore taps.
                activity.updateAvailable = true;
            } else if(response.getHighestVersion().compareTo(activity.versionName) > 0){
                activity.updateAvailable = true;
                // The red "new version" label is set only on this optional-update branch; the
                // required branch leaves the label as it was.
                activity.versionView.setText(Html.fromHtml("<font color= '#e73b49'>有新版本</font>"));
            }
        }
    }
}
