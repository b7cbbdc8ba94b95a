/*
 * Checks the welcome screen's start under the storage permission. With the permission granted on a
 * first run it moves to login, and a later start moves to the main screen. With the permission
 * denied, the permission screen's dialog, result code and welcome's toast and finish are followed
 * step by step, with each result passed back by hand.
 */
package com.bellerel.mk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.bellerel.mk.general.common.PrefsUtil;
import com.bellerel.mk.general.permission.PermissionsActivity;
import com.bellerel.mk.second.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs before each test, so both tests begin as a first start.
     */
    @Before
    public void firstRun() {
        PrefsUtil.putBoolean("key_first", true);
    }

    @Test
    public void storageAllowedFirstRunOpensLogin() {
        // Granted before the activity starts, so welcome does not ask and moves on by itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WelComeActivity1 welcome = Robolectric.setupActivity(WelComeActivity1.class);
        // Two seconds of looper time let welcome's delayed step run, which is what starts the next
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // A later start heads for the main screen.
        WelComeActivity1 again = Robolectric.setupActivity(WelComeActivity1.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storageDeniedClosesWithToast() {
        // No permission is granted here, so welcome starts the permission screen for a result.
        WelComeActivity1 welcome = Robolectric.setupActivity(WelComeActivity1.class);
        Intent request = shadowOf(welcome).getNextStartedActivityForResult().intent;
        assertEquals(PermissionsActivity.class.getName(), request.getComponent().getClassName());

        // Built from the same request intent, so it sees what welcome asked for.
        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, request).setup().get();
        // Simulates the system's answer: request code 0, storage denied.
        permissions.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The negative button of the resulting dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs whatever the click posted, so the finish and result are in place before they are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(permissions.isFinishing());
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(permissions).getResultCode());

        // The result is handed to welcome by hand, since no real activity stack passes it back.
        shadowOf(welcome).receiveResult(request, shadowOf(permissions).getResultCode(), null);
        assertEquals("缺少存储权限, 无法运行", ShadowToast.getTextOfLatestToast());
        assertTrue(welcome.isFinishing());
    }
}
