/*
 * Handles the server reply to a password reset sent with type 1. On success it stores the phone
 * and the digest of the new password, so later checks against key_user_pwd match, and then opens
 * LoginActivity1. On failure it shows the server message, or a generic toast if the request itself
 * failed.
 */
package com.bellerel.mk.second.login;

import android.content.Intent;

import com.bellerel.mk.general.base.BaseEntity;
import com.bellerel.mk.general.common.PrefsUtil;
import com.bellerel.mk.general.common.ToastUtil;
import com.bellerel.mk.general.callback.JsonCallback;

class ChangePwdAndLoginCallback extends JsonCallback<BaseEntity> {

    final ChangePwdClickListener listener;

    ChangePwdAndLoginCallback(ChangePwdClickListener listener, com.zhy.http.okhttp.callback.IGenericsSerializator parser) {
        super(parser);
        this.listener = listener;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        ToastUtil.showToast("修改失敗");
    }

    @Override
    public void onResponse(BaseEntity response, int id) {
        if (response.isSuccess()) {
            ToastUtil.showToast("修改成功");
            // The phone comes from the intent rather than from preferences, so the stored pair
            // matches the number that was just reset, whatever was saved before.
            PrefsUtil.putString("key_user_mobile", listener.activity.phone);
            PrefsUtil.putString("key_user_pwd", PrefsUtil.passwordDigest(listener.activity.phone, listener.activity.confirmPwdEdit.getText().toString()));
            //账密登录
            Intent intent = new Intent();
            // CLEAR_TOP removes the activities above an existing LoginActivity1 in the task, such
            // as the reset screens, when one is already there.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(listener.activity, LoginActivity1.class);
            listener.activity.startActivity(intent);
        } else {
            ToastUtil.showToast(response.getMessage());
        }
    }
}
