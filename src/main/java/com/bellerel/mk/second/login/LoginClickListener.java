/*
 * Routes LoginActivity clicks by view id: to the forget-password screen, to the login request, or
 * to closing the screen. Other ids are ignored.
 */
package com.bellerel.mk.second.login;

import android.content.Intent;
import android.view.View;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;

class LoginClickListener extends SafeClickListener {

    final LoginActivity activity;

    LoginClickListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onSafeClick(View v) {
        // Only the forget-password case uses this intent.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_forget_pwd:
                intent.setClass(activity, ForgetPasswordActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.btn_login:
                activity.login();
                break;
            case R.id.img_back:
                activity.finish();
                break;
        }
    }
}
