/*
 * Screen that requests the permissions passed in its intent and returns RESULT_OK once anyDenied
 * returns false. onResume runs the check every time the screen comes to the front, which covers
 * both the first launch and the return from system settings. The requested flag limits the system
 * prompt to one per visit. A refusal in the prompt shows a dialog that cannot be cancelled and
 * offers either leaving or the settings page.
 */
package com.bellerel.mk.general.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

/**
 * 权限申请页面: 全部允许时返回RESULT_OK, 拒绝时提示去设置, 退出时返回RESULT_FIRST_USER
 */
public class PermissionsActivity extends Activity {
    private static final String EXTRA_PERMISSIONS = "key_permissions";
    private static final int REQUEST_CODE = 0;
    private PermissionChecker checker;
    /**
     * This is set when the system prompt is shown, so the onResume that follows the prompt does
     * not ask again. Only startAppSettings clears it.
     */
    private boolean requested;

    /**
     * The caller's request code comes back with the result. The varargs array travels as a
     * string-array extra, which onResume reads back.
     */
    public static void startForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checker = new PermissionChecker(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (!checker.anyDenied(permissions)) {
            setResult(RESULT_OK);
            finish();
        } else if (!requested) {
            requested = true;
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A single non-granted result is enough to show the dialog. An empty grantResults array
        // skips the loop and also ends with RESULT_OK.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                showMissingPermissionDialog();
                return;
            }
        }
        setResult(RESULT_OK);
        finish();
    }

    private void showMissingPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle("帮助")
                .setMessage("当前应用缺少必要权限, 请点击\"设置\"-\"权限\"打开所需权限")
                .setNegativeButton("退出", new FinishClickListener(this))
                .setPositiveButton("设置", new SettingsClickListener(this))
                .setCancelable(false)
                .show();
    }

    /**
     * 打开应用设置, 回来时重新检查
     */
    void startAppSettings() {
        // Cleared so that, when the user comes back from settings, onResume may prompt again for
        // anything still denied.
        requested = false;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }
}
