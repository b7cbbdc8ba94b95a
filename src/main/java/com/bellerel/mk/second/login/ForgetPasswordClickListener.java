/*
 * Routes clicks on the forget-password screen. Next step requires a non-empty phone and code and
 * passes both as extras to ChangePwdActivity in reset mode. The get-code view asks the activity to
 * send an SMS, and back closes the screen.
 */
package com.bellerel.mk.second.login;

import android.content.Intent;
import android.view.View;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.general.common.StringUtils;
import com.bellerel.mk.general.common.ToastUtil;

class ForgetPasswordClickListener extends SafeClickListener {

    final ForgetPasswordActivity activity;

    ForgetPasswordClickListener(ForgetPasswordActivity forgetPasswordActivity) {
        activity = forgetPasswordActivity;
    }

    @Override
    public void onSafeClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_next_step:
                if (StringUtils.isEmpty(activity.phoneEdit.getText().toString())) {
                    ToastUtil.showToast("请输入手机号");
                    return;
                }

                // The code is not verified here; it travels as key_code and is sent with the reset
                // request.
                if (StringUtils.isEmpty(activity.codeEdit.getText().toString())) {
                    ToastUtil.showToast("请输入验证码");
                    return;
                }

                intent.setClass(activity, ChangePwdActivity.class);
                // Type 1 tells ChangePwdActivity to hide the old-password field and take the code
                // path.
                intent.putExtra("type", 1);
                intent.putExtra("phone", activity.phoneEdit.getText().toString());
                intent.putExtra("key_code", activity.codeEdit.getText().toString());
                activity.startActivity(intent);
                break;
            case R.id.tv_getcode:
                //点击获取验证码
                activity.sendCode();
                break;
            case R.id.img_back:
                activity.finish();
                break;
        }
    }
}
