package com.bellerel.mk.second.me;

import android.content.Intent;

import com.bellerel.mk.MyApplication;
import com.bellerel.mk.general.base.BaseEntity;
import com.bellerel.mk.general.common.PrefsUtil;
import com.bellerel.mk.general.common.ToastUtil;
import com.bellerel.mk.general.callback.JsonCallback;
import com.bellerel.mk.second.login.LoginActivity;

import okhttp3.Call;

/**
 * Handles the logout reply and returns to the login screen on success.
 */
class LogoutCallback extends JsonCallback<BaseEntity> {
    final SettingActivity activity;
    LogoutCallback(SettingActivity activity, com.zhy.http.okhttp.b.c parser) {
        super(parser);
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        e.printStackTrace();
        ToastUtil.showToast("注销失败");
    }

    @Override
    public void onResponse(BaseEntity response, int id) {
        if (response.isSuccess()) {
            // Clear the stored login data before returning to the login screen
            PrefsUtil.putString("key_user_shop", "");
            PrefsUtil.putString("key_user_token", "");
            PrefsUtil.putString("key_user_mobile", "");
            PrefsUtil.putString("key_user_pwd", "");
            Intent intent = new Intent();
            intent.setClass(activity, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            // Runs after the login screen is started, so that screen is already requested when the
            // app's logout runs.
            MyApplication.getInstance().logout();
        } else
            ToastUtil.showToast(response.getMessage());
    }
}
