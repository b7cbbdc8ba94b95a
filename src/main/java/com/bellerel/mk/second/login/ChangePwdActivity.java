/*
 * Screen that collects a new password, plus the old one outside the reset flow, and hands every
 * click to ChangePwdClickListener, which reads the fields and intent values kept here. The extras
 * type, phone and key_code come from ForgetPasswordClickListener for a reset. The result callbacks
 * later read confirmPwdEdit and phone from this activity.
 */
package com.bellerel.mk.second.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.general.base.BaseActivity;
import com.bellerel.mk.general.common.SafeClickListener;

/**
 * 修改密码
 */
public class ChangePwdActivity extends BaseActivity {

    /**
     * Package-private so the click listener and the reply callbacks can read the typed text
     * directly.
     */
    EditText oldPwdEdit;
    EditText newPwdEdit;
    EditText confirmPwdEdit;

    //1：忘记密码，2:修改密码
    int type;

    String phone;
    String keyCode;

    private SafeClickListener clickListener = new ChangePwdClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // A missing extra gives 0, and for 0 the save button does nothing, because the listener
        // only handles 1 and 2.
        type = getIntent().getIntExtra("type", 0);
        keyCode = getIntent().getStringExtra("key_code");
        phone = getIntent().getStringExtra("phone");
        initViews();
    }

    private void initViews() {

        TextView tv_title = findViewById(R.id.title_layout).findViewById(R.id.tv_title);
        tv_title.setText("修改密码");

        oldPwdEdit = (EditText) findViewById(R.id.edit_old_pwd);
        newPwdEdit = (EditText) findViewById(R.id.edit_new_pwd);
        confirmPwdEdit = (EditText) findViewById(R.id.edit_confirm_pwd);
        // The reset flow (type 1) has no old password to check, so that field is hidden.
        if (type == 1) {
            oldPwdEdit.setVisibility(View.GONE);
        }
        findViewById(R.id.btn_save).setOnClickListener(clickListener);
        findViewById(R.id.img_back).setOnClickListener(clickListener);
    }

}
