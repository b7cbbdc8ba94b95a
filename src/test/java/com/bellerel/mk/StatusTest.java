/*
 * Checks how the app takes the test server's answers, with each test reading from or changing the
 * server's shared data. setUp logs in and keeps the records the tests change, and restore puts
 * them back after each test, so one test's changes never reach the next. Each check waits on
 * TestServer.await, because the requests finish on other threads.
 */
package com.bellerel.mk;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellerel.mk.general.common.PrefsUtil;
import com.bellerel.mk.second.login.LoginActivity;
import com.bellerel.mk.second.me.SettingActivity;
import com.bellerel.mk.second.servermode.author.user.AppUser;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.StudioServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The server's answers as the app takes them: the studio name on the welcome screen, and the
 * 401/402/403/500 handling of JsonCallback.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusTest {
    private StudioServer server;
    /**
     * A deep copy, because tests change the live version object in place, and only a separate copy
     * keeps the original values.
     */
    private JsonObject version;
    /**
     * Held by reference only; the tests here do not change it in place, and re-adding it is enough
     * to undo a removal.
     */
    private JsonObject studio;
    /**
     * Kept so that serverErrorIsToasted's removal of the record can be undone.
     */
    private com.google.gson.JsonArray accounts;

    @Before
    public void setUp() throws Exception {
        server = TestServer.use();
        version = server.data().getAsJsonObject("version").deepCopy();
        studio = server.data().getAsJsonObject("studio");
        accounts = server.data().getAsJsonArray("accounts");
        PrefsUtil.putString("key_user_token", TestServer.login());
    }

    @After
    public void restore() {
        // add replaces the current record under the same key, so the version copy taken in setUp
        // becomes the live one again.
        server.data().add("version", version);
        server.data().add("studio", studio);
        server.data().add("accounts", accounts);
    }


    @Test
    public void welcomeShowsAndCachesStudioName() throws Exception {
        // The shop name arrives from the server after start, so the test waits for the text, then
        // checks that its row is shown and that the name was saved.
        WelComeActivity1 welcome = Robolectric.setupActivity(WelComeActivity1.class);
        TextView shopName = welcome.findViewById(R.id.tv_shopname);
        TestServer.await(() -> "光影摄影工作室".equals(shopName.getText().toString()));
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.view_shopname).getVisibility());
        assertEquals("光影摄影工作室", PrefsUtil.getString("key_user_shop"));
    }

    @Test
    public void unknownTokenLogsOut() throws Exception {
        // Replaces the logged-in token from setUp, so the server does not recognise the request.
        PrefsUtil.putString("key_user_token", "not-a-token");
        Robolectric.setupActivity(WelComeActivity1.class);
        TestServer.await(() -> {
            // Read from the application's queue, since the login screen is started there, and
            // peeked so the queue is left as it is.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        // An empty user is enough for the settings screen to open.
        AppUser user = new AppUser();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                new Intent().putExtra("key_user_info", user)).setup().get();
        // Kept before logging out, so it can be tried again afterwards.
        String token = PrefsUtil.getString("key_user_token");
        setting.findViewById(R.id.tv_login_out).performClick();
        // The token is cleared to an empty string rather than removed, so isEmpty is the sign of a
        // finished logout.
        TestServer.await(() -> PrefsUtil.getString("key_user_token").isEmpty());
        assertTrue(setting.isFinishing());

        // The old token is refused from now on.
        PrefsUtil.putString("key_user_token", token);
        Robolectric.setupActivity(WelComeActivity1.class);
        TestServer.await(() -> {
            // Each poll takes the next started activity off the queue, so the earlier ones are
            // passed over until the login screen appears.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void belowMinimumVersionForcesUpdate() throws Exception {
        // Raises the required minimum version, so the logged-in reply demands an update.
        server.data().getAsJsonObject("version").addProperty("minimumVersion", "2.0");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edit_phone)).setText(TestServer.MOBILE);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText(TestServer.PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A forced update, so the dialog cannot be dismissed by cancelling it.
        assertFalse(shadowOf(dialog).isCancelable());

        // The version record is readable to an out-of-date app, so 立即更新 starts the download.
        dialog.findViewById(R.id.btn_confirm).performClick();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        TestServer.await(() -> shadowOf(app).peekNextStartedService() != null);
        // 199 is the file size in the server's version record, passed on to the download service.
        assertEquals(199L, shadowOf(app).getNextStartedService().getLongExtra("key_file_size", 0));
        // Starting the download leaves the same dialog up, with no new one opened over it.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        // Refusing a forced update closes the login screen.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertTrue(login.isFinishing());
    }

    @Test
    public void newerVersionRemindsOnce() throws Exception {
        // Only the highest version is raised, so the dialog offers an update without demanding it.
        server.data().getAsJsonObject("version").addProperty("highestVersion", "2.0");
        WelComeActivity1 welcome = Robolectric.setupActivity(WelComeActivity1.class);
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Stays false while the reminder dialog is showing.
        assertFalse(MyApplication.isEnabled);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancelling closes the dialog and leaves welcome running, unlike the forced case.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(welcome.isFinishing());

        // The next request says REMIND=false and goes through.
        WelComeActivity1 again = Robolectric.setupActivity(WelComeActivity1.class);
        TextView shopName = again.findViewById(R.id.tv_shopname);
        TestServer.await(() -> "光影摄影工作室".equals(shopName.getText().toString()));
    }

    @Test
    public void serverErrorIsToasted() throws Exception {
        // With the accounts record gone, the welcome screen's request fails on the server side;
        // the toast is matched by prefix, since more text may follow it.
        server.data().remove("accounts");
        Robolectric.setupActivity(WelComeActivity1.class);
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("服务器错误"));
    }
}
