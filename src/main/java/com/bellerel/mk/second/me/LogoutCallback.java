/*
 * Handles the server reply to the logout request made from the settings screen. On success it
 * blanks the saved shop, token, mobile and password preferences, then hands over to the
 * application's logout. On any failure it shows a toast and changes nothing.
 */
package com.bellerel.mk.second.me;


import com.bellerel.mk.MyApplication;
import com.bellerel.mk.general.base.BaseEntity;
import com.bellerel.mk.general.common.PrefsUtil;
import com.bellerel.mk.general.common.ToastUtil;
import com.bellerel.mk.general.callback.JsonCallback;

import okhttp3.Call;

class LogoutCallback extends JsonCallback<BaseEntity> {
    final SettingActivity activity;
    LogoutCallback(SettingActivity activity, com.zhy.http.okhttp.callback.IGenericsSerializator parser) {
        super(parser);
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A network or parsing error leaves the stored credentials in place, so the user stays
        // logged in.
        e.printStackTrace();
        ToastUtil.showToast("注销失败");
    }

    @Override
    public void onResponse(BaseEntity response, int id) {
        // Only the server's success flag decides; a failed reply shows the server's own message
        // and keeps the saved login data.
        if (response.isSuccess()) {
            // Clear the stored login data before returning to the login screen
            PrefsUtil.putString("key_user_shop", "");
            PrefsUtil.putString("key_user_token", "");
            PrefsUtil.putString("key_user_mobile", "");
            PrefsUtil.putString("key_user_pwd", "");
            // The app's logout starts the login screen and closes the open screens.
            MyApplication.getInstance().logout();
        } else
            ToastUtil.showToast(response.getMessage());
    }
}
