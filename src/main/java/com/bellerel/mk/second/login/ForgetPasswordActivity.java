/*
 * First step of a password reset: the user enters a phone number, asks for an SMS code and moves
 * on to ChangePwdActivity with both. The resend cooldown is kept in the key_share_countdown
 * preference, which SendCodeCallback writes when a code is sent, so it survives leaving and
 * reopening this screen. While it runs, SendCodeTimer shows the remaining seconds and keeps the
 * get-code view disabled.
 */
package com.bellerel.mk.second.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.general.base.BaseActivity;
import com.bellerel.mk.general.common.PrefsUtil;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.general.callback.GsonParser;
import com.bellerel.mk.second.login.api.LoginService;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity {

    EditText phoneEdit;
    EditText codeEdit;
    TextView getCodeView;
    SendCodeTimer sendCodeTimer;

    private SafeClickListener clickListener = new ForgetPasswordClickListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);

        initViews();
    }

    private void initViews() {
        TextView tv_title = findViewById(R.id.title_layout).findViewById(R.id.tv_title);
        tv_title.setText("忘记密码");

        phoneEdit = (EditText) findViewById(R.id.edit_phone);
        codeEdit = (EditText) findViewById(R.id.edit_code);
        getCodeView = (TextView) findViewById(R.id.tv_getcode);
        findViewById(R.id.tv_next_step).setOnClickListener(clickListener);
        findViewById(R.id.img_back).setOnClickListener(clickListener);
        findViewById(R.id.tv_getcode).setOnClickListener(clickListener);

        //启动倒计时
        if (System.currentTimeMillis() - PrefsUtil.getLong("key_share_countdown") < 60000) {
            // Resumes the 60-second cooldown with the time that is left. A code sent 20000 ms ago
            // gives a timer of 60000 - 20000 = 40000 ms.
            sendCodeTimer = new SendCodeTimer(getCodeView, 60000 - (System.currentTimeMillis() - PrefsUtil.getLong("key_share_countdown")), 1000);
            sendCodeTimer.start();
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown restarts from key_share_countdown when the screen is opened again.
        if (sendCodeTimer != null) {
            // Cancelling stops ticks that would otherwise keep updating the view of a destroyed
            // screen.
            sendCodeTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Sends the phone text as typed, with no check here. SendCodeCallback handles the reply and
     * starts the cooldown.
     */
    final void sendCode() {
        LoginService.getInstance().getValidCode(phoneEdit.getText().toString(), new SendCodeCallback(this, new GsonParser()));
    }

    /**
     * Counts down in whole seconds on the given view. The constructor disables the view at once,
     * and only onFinish enables it again.
     */
    class SendCodeTimer extends CountDownTimer {

        private TextView button;

        public SendCodeTimer(TextView button, long millisInFuture, int countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.button = button;
            this.button.setEnabled(false);
        }

        @Override
        public void onFinish() {
            this.button.setText("获取验证码");
            this.button.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 39500 ms left shows 39.
            this.button.setText(millisUntilFinished / 1000 + "秒后可重发");
        }
    }

}
