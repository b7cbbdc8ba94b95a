/*
 * Splash screen that checks for external-storage write permission and, when it is held, waits two
 * seconds before WelcomeJumpTask sends the user to login or to the main screen. A missing
 * permission is requested through PermissionsActivity with request code 0. The result of that
 * request either closes the screen with a toast or starts the same delayed jump.
 */
package com.bellerel.mk;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bellerel.mk.general.base.BaseActivity;
import com.bellerel.mk.general.common.ToastUtil;
import com.bellerel.mk.general.permission.PermissionChecker;
import com.bellerel.mk.general.permission.PermissionsActivity;

/**
 * app启动界面
 */
public class WelComeActivity extends BaseActivity {

    private ImageView splashView;
    private int screenHeight = 0;
    private int screenWidth = 0;
    private PermissionChecker permissionChecker;
    static String[] permissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载布局
        setContentView(R.layout.activity_welcome);

        // 初始化控件
        initViews();

        // 权限管理, 这里目前仅仅是需要存储权限
        permissionChecker = new PermissionChecker(getApplicationContext());
        permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // 判断权限, 如果没有权限
        if (permissionChecker.anyDenied(permissions)) {
            // Request code 0 is what onActivityResult checks to recognise this permission round
            // trip.
            PermissionsActivity.startForResult(this, 0, permissions);
        } else {
            jumpDelayed();
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        splashView = (ImageView) findViewById(R.id.iv_content);
        DisplayMetrics dm = MyApplication.getInstance().getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
        splashView.setMaxWidth(screenWidth);
    }

    /**
     * 延时跳转页面
     */
    private void jumpDelayed() {
        // A Handler created here binds to the calling thread's looper, the main thread, so the
        // task runs on the UI thread after 2000 ms.
        new Handler().postDelayed(new WelcomeJumpTask(this), 2000);
    }

    /**
     * 获取到权限之后的结果处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            // Result code 1 is treated as refusal and leads to a toast and finish(); any other
            // code continues to the delayed jump.
            if (resultCode == 1) {
                ToastUtil.showToast("缺少存储权限, 无法运行");
                finish();
            } else {
                jumpDelayed();
            }
        }
    }
}
