/*
 * Handles the login reply for LoginActivity. On success it saves the token, the phone and a digest
 * of phone plus password, which the change-password check later compares against. It then opens
 * MainActivity and finishes the login screen. A null or failed reply shows the server message, or
 * a generic failure toast.
 */
package com.bellerel.mk.second.login;

import android.content.Intent;

import com.bellerel.mk.MainActivity;
import com.bellerel.mk.general.common.PrefsUtil;
import com.bellerel.mk.general.common.ToastUtil;
import com.bellerel.mk.general.callback.JsonCallback;
import com.bellerel.mk.second.servermode.author.login.LoginInfo;

class LoginCallback extends JsonCallback<LoginInfo> {

    final LoginActivity activity;

    LoginCallback(LoginActivity loginActivity, com.zhy.http.okhttp.callback.IGenericsSerializator parser) {
        super(parser);
        activity = loginActivity;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        e.printStackTrace();
        ToastUtil.showToast("登录失败");
    }

    @Override
    public void onResponse(LoginInfo response, int id) {
        if (response != null && response.isSuccess()) {
            PrefsUtil.putString("key_user_token", response.getToken());
            PrefsUtil.putString("key_user_mobile", activity.phoneEdit.getText().toString());
            // The digest uses the phone and password as they are in the fields when the reply
            // arrives, matching how ChangePwdClickListener rebuilds it from key_user_mobile.
            PrefsUtil.putString("key_user_pwd", PrefsUtil.passwordDigest(activity.phoneEdit.getText().toString(), activity.pwdEdit.getText().toString()));
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            ToastUtil.showToast(response != null ? response.getMessage() : "登录失败");
        }
    }
}
