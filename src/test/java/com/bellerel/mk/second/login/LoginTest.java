/*
 * Drives the login, forgot-password and change-password screens under Robolectric against the stub
 * server that setUp gets from TestServer.use(). Each test types into fields with type, clicks a
 * button, and then either reads the latest toast or waits with TestServer.await until the
 * asynchronous request has an effect, such as the activity finishing or a server message
 * appearing. The assertions check preferences stored under key_user_token, key_user_mobile and
 * key_user_pwd, along with the next activity started. The forgot-password test changes the account
 * password on the shared server data and sets it back at its end, so later logins with
 * TestServer.PASSWORD still work.
 */
package com.bellerel.mk.second.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bellerel.mk.MainActivity;
import com.bellerel.mk.R;
import com.bellerel.mk.TestServer;
import com.bellerel.mk.general.common.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StudioServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Handle on the stub server; tests read the last SMS code sent and the raw account data
     * through it.
     */
    private StudioServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.use();
    }

    /**
     * The cast is unchecked, so the id must name an EditText in that activity's layout, or the
     * call throws.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void emptyFieldsAreRefused() {
        // Nothing is typed here, so the refusal toast comes before any request is made and no
        // await is needed.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        // The phone is filled on this second screen, so its toast shows that the empty password is
        // checked separately from the phone.
        LoginActivity1 login1 = Robolectric.setupActivity(LoginActivity1.class);
        type(login1, R.id.edit_phone, TestServer.MOBILE);
        login1.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rightPasswordStoresTokenAndOpensMain() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.edit_phone, TestServer.MOBILE);
        type(login, R.id.edit_pwd, TestServer.PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // Login completes asynchronously, so this waits for the screen to finish before reading
        // preferences.
        TestServer.await(login::isFinishing);

        assertFalse(PrefsUtil.getString("key_user_token").isEmpty());
        assertEquals(TestServer.MOBILE, PrefsUtil.getString("key_user_mobile"));
        // The stored password differs from the typed text; MeTest.setUp writes
        // PrefsUtil.passwordDigest(mobile, password) under this same key.
        assertNotEquals(TestServer.PASSWORD, PrefsUtil.getString("key_user_pwd"));
        // A freshly opened login screen leaves the password field empty rather than filling in the
        // stored value.
        assertEquals("", ((TextView) Robolectric.setupActivity(LoginActivity1.class).findViewById(R.id.edit_pwd)).getText().toString());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity, started with the intent the login produced, stays open, so it accepts what
        // the login stored.
        assertFalse(Robolectric.buildActivity(MainActivity.class, next).setup().get().isFinishing());
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        LoginActivity1 login = Robolectric.setupActivity(LoginActivity1.class);
        type(login, R.id.edit_phone, TestServer.MOBILE);
        type(login, R.id.edit_pwd, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        // The error text comes from the server response, so the test waits for it instead of
        // reading it right after the click.
        TestServer.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(PrefsUtil.getString("key_user_token").isEmpty());
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgotPasswordWithSmsCodeSetsNewPassword() throws Exception {
        ForgetPasswordActivity forget = Robolectric.setupActivity(ForgetPasswordActivity.class);
        type(forget, R.id.edit_phone, TestServer.MOBILE);
        TextView getCode = forget.findViewById(R.id.tv_getcode);
        getCode.performClick();
        TestServer.await(() -> "短信验证码发送成功!".equals(ShadowToast.getTextOfLatestToast()));
        // After a code is sent, the button is disabled and shows a countdown ending in the resend
        // suffix.
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("秒后可重发"));

        // Reopened, the screen keeps counting down.
        ForgetPasswordActivity reopened = Robolectric.setupActivity(ForgetPasswordActivity.class);
        assertFalse(reopened.findViewById(R.id.tv_getcode).isEnabled());

        // The code the stub server generated for this mobile is typed back, so the next step
        // passes verification.
        type(forget, R.id.edit_code, server.lastCode(TestServer.MOBILE));
        forget.findViewById(R.id.tv_next_step).performClick();
        Intent next = shadowOf(forget).getNextStartedActivity();
        // Type 1 marks the reset flow; the settings screen starts the same ChangePwdActivity with
        // type 2.
        assertEquals(1, next.getIntExtra("type", 0));

        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class, next).setup().get();
        type(change, R.id.edit_new_pwd, "654321");
        type(change, R.id.edit_confirm_pwd, "654321");
        change.findViewById(R.id.btn_save).performClick();
        TestServer.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity1.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        // Only the server password changes; key_user_pwd never holds the new plain text.
        assertNotEquals("654321", PrefsUtil.getString("key_user_pwd"));

        // The new password now logs in.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.edit_phone, TestServer.MOBILE);
        type(login, R.id.edit_pwd, "654321");
        login.findViewById(R.id.btn_login).performClick();
        TestServer.await(login::isFinishing);
        // This puts the original password back into the shared account so other tests still log
        // in. It runs only when every assertion above passes.
        server.data().getAsJsonArray("accounts").get(0).getAsJsonObject().addProperty("password", TestServer.PASSWORD);
    }

    @Test
    public void wrongSmsCodeShowsServerMessage() throws Exception {
        ForgetPasswordActivity forget = Robolectric.setupActivity(ForgetPasswordActivity.class);
        type(forget, R.id.edit_phone, TestServer.MOBILE);
        forget.findViewById(R.id.tv_getcode).performClick();
        TestServer.await(() -> "短信验证码发送成功!".equals(ShadowToast.getTextOfLatestToast()));
        // Picks a code that always differs from the real one: if the server sent "000000",
        // "111111" is used instead.
        String wrong = "000000".equals(server.lastCode(TestServer.MOBILE)) ? "111111" : "000000";
        // The intent is built by hand with the extras that ChangePwdActivity reads (type, phone,
        // key_code), which skips the next-step screen.
        Intent intent = new Intent().putExtra("type", 1).putExtra("phone", TestServer.MOBILE).putExtra("key_code", wrong);
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class, intent).setup().get();
        type(change, R.id.edit_new_pwd, "654321");
        type(change, R.id.edit_confirm_pwd, "654321");
        change.findViewById(R.id.btn_save).performClick();
        TestServer.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
