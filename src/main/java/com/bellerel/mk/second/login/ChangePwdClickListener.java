/*
 * Validates the ChangePwdActivity form and sends the change request, choosing the reset path (type
 * 1) or the change path (type 2). Checks run in order and stop at the first failure with a toast.
 * Only when all of them pass is LoginService.changePassword called, with a callback that later
 * reads the activity's fields. For any other type the save button does nothing.
 */
package com.bellerel.mk.second.login;

import android.view.View;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.general.common.StringUtils;
import com.bellerel.mk.general.common.ToastUtil;
import com.bellerel.mk.general.common.PrefsUtil;
import com.bellerel.mk.general.callback.GsonParser;
import com.bellerel.mk.second.login.api.LoginService;

class ChangePwdClickListener extends SafeClickListener {

    final ChangePwdActivity activity;

    ChangePwdClickListener(ChangePwdActivity changePwdActivity) {
        activity = changePwdActivity;
    }

    @Override
    public void onSafeClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                // On the reset path there is no old password; the SMS code from the intent
                // (keyCode) goes with mode "code", with the new password as the third argument.
                if (activity.type == 1) {
                    if (StringUtils.isEmpty(activity.newPwdEdit.getText().toString())) {
                        ToastUtil.showToast("请输入新密码");
                        return;
                    }

                    if (StringUtils.isEmpty(activity.confirmPwdEdit.getText().toString())) {
                        ToastUtil.showToast("请输入确认密码");
                        return;
                    }

                    if (activity.newPwdEdit.getText().toString().equals(activity.confirmPwdEdit.getText().toString())) {
                        //忘记密码
                        LoginService.getInstance().changePassword(activity.phone, "code", activity.newPwdEdit.getText().toString(),
                                activity.confirmPwdEdit.getText().toString(), activity.keyCode, new ChangePwdAndLoginCallback(this, new GsonParser()));
                    } else {
                        ToastUtil.showToast("密码不一致");
                    }
                } else if (activity.type == 2) {
                    if (StringUtils.isEmpty(activity.oldPwdEdit.getText().toString())) {
                        ToastUtil.showToast("请输入旧密码");
                        return;
                    }

                    if (StringUtils.isEmpty(activity.newPwdEdit.getText().toString())) {
                        ToastUtil.showToast("请输入新密码");
                        return;
                    }

                    if (StringUtils.isEmpty(activity.confirmPwdEdit.getText().toString())) {
                        ToastUtil.showToast("请输入确认密码");
                        return;
                    }

                    // The old password is checked locally by hashing it with the stored mobile and
                    // comparing the result with key_user_pwd, which login and the callbacks write
                    // the same way. With the phone saved at login, the correct old password
                    // reproduces the stored digest.
                    if (PrefsUtil.passwordDigest(PrefsUtil.getString("key_user_mobile"), activity.oldPwdEdit.getText().toString()).equals(PrefsUtil.getString("key_user_pwd"))) {
                        // New and confirm are compared only after this, so a wrong old password is
                        // reported first. The change path sends mode "pass", with the old password
                        // third and the confirmed new one fourth.
                        if (activity.newPwdEdit.getText().toString().equals(activity.confirmPwdEdit.getText().toString())) {
                            //修改密码
                            LoginService.getInstance().changePassword(activity.phone, "pass", activity.oldPwdEdit.getText().toString(),
                                    activity.confirmPwdEdit.getText().toString(), activity.keyCode, new ChangePwdCallback(this, new GsonParser()));
                        } else {
                            ToastUtil.showToast("密码不一致");
                        }
                    } else {
                        ToastUtil.showToast("原密码不一致");
                    }
                }
                break;
            case R.id.img_back:
                activity.finish();
                break;
        }
    }
}
