/*
 * Handles the reply to an SMS code request. On success it records the send time in
 * key_share_countdown and starts a full 60-second SendCodeTimer on the activity's get-code view.
 * On error or failure it only shows a toast and leaves the view enabled.
 */
package com.bellerel.mk.second.login;

import com.bellerel.mk.general.base.BaseEntity;
import com.bellerel.mk.general.common.PrefsUtil;
import com.bellerel.mk.general.common.ToastUtil;
import com.bellerel.mk.general.callback.JsonCallback;

class SendCodeCallback extends JsonCallback<BaseEntity> {

    final ForgetPasswordActivity activity;

    SendCodeCallback(ForgetPasswordActivity forgetPasswordActivity, com.zhy.http.okhttp.callback.IGenericsSerializator parser) {
        super(parser);
        activity = forgetPasswordActivity;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        ToastUtil.showToast("获取验证码失败");
    }

    @Override
    public void onResponse(BaseEntity response, int id) {
        if (response.isSuccess()) {
            ToastUtil.showToast("短信验证码发送成功!");
            // Saving the time first lets ForgetPasswordActivity resume the remaining cooldown if
            // the screen is reopened.
            PrefsUtil.putLong("key_share_countdown", System.currentTimeMillis());
            activity.sendCodeTimer = activity.new SendCodeTimer(activity.getCodeView, 60000, 1000);
            activity.sendCodeTimer.start();
        } else {
            ToastUtil.showToast("获取验证码失败");
        }
    }
}
