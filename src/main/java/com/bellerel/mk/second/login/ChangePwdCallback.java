/*
 * Handles the reply to a password change (type 2). On success it replaces the stored digest and
 * closes the screen; otherwise it shows the server message or a generic error.
 */
package com.bellerel.mk.second.login;

import com.bellerel.mk.general.base.BaseEntity;
import com.bellerel.mk.general.common.PrefsUtil;
import com.bellerel.mk.general.common.ToastUtil;
import com.bellerel.mk.general.callback.JsonCallback;

class ChangePwdCallback extends JsonCallback<BaseEntity> {

    final ChangePwdClickListener listener;

    ChangePwdCallback(ChangePwdClickListener listener, com.zhy.http.okhttp.callback.IGenericsSerializator parser) {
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
            // The digest is built with the stored mobile, the same value ChangePwdClickListener
            // used to verify the old password, so the next change compares against the new one.
            PrefsUtil.putString("key_user_pwd", PrefsUtil.passwordDigest(PrefsUtil.getString("key_user_mobile"), listener.activity.confirmPwdEdit.getText().toString()));
            listener.activity.finish();
        } else {
            ToastUtil.showToast(response.getMessage());
        }
    }
}
