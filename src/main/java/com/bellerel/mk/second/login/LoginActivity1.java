/*
 * Same login flow as LoginActivity, on a different layout with no title to set.
 * ChangePwdAndLoginCallback opens it after a password reset. Login1ClickListener routes its clicks
 * and Login1Callback handles the reply. Its phone field is pre-filled from key_user_mobile, which
 * the reset has just written, so the user only types the new password.
 */
package com.bellerel.mk.second.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.bellerel.mk.MyApplication;
import com.bellerel.mk.R;
import com.bellerel.mk.general.common.PrefsUtil;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.general.common.StringUtils;
import com.bellerel.mk.general.common.ToastUtil;
import com.bellerel.mk.general.callback.GsonParser;
import com.bellerel.mk.second.login.api.LoginService;

public class LoginActivity1 extends Activity {

    EditText phoneEdit;
    EditText pwdEdit;

    private SafeClickListener clickListener = new Login1ClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is undone in onDestroy, so the two calls must stay paired.
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_login1);
        initViews();
    }

    @Override
    protected void onDestroy() {
        MyApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    private void initViews() {
        phoneEdit = (EditText) findViewById(R.id.edit_phone);
        pwdEdit = (EditText) findViewById(R.id.edit_pwd);
        if (!StringUtils.isEmpty(PrefsUtil.getString("key_user_mobile"))) {
            phoneEdit.setText(PrefsUtil.getString("key_user_mobile"));
        }
        findViewById(R.id.tv_forget_pwd).setOnClickListener(clickListener);
        findViewById(R.id.btn_login).setOnClickListener(clickListener);
        findViewById(R.id.img_back).setOnClickListener(clickListener);
    }

    /**
     * Validates the phone first, then the password, and stops at the first empty one. Only then
     * does it call LoginService with a Login1Callback bound to this activity.
     */
    final void login() {
        String phone = phoneEdit.getText().toString();
        String pwd = pwdEdit.getText().toString();

        if (StringUtils.isEmpty(phone)) {
            ToastUtil.showToast("请输入手机号");
        } else if (StringUtils.isEmpty(pwd)) {
            ToastUtil.showToast("请输入密码");
        } else {
            LoginService.getInstance().login(phone, pwd, new Login1Callback(this, new GsonParser()));
        }
    }
}
