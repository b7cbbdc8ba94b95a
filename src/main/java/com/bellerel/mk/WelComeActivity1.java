/*
 * Splash screen variant that shows the user's shop name when it is known and the default logo
 * otherwise. It then follows the same permission check and two-second jump as WelComeActivity,
 * using Welcome1JumpTask. The name is read from preferences first. Only when none is cached and a
 * user token exists does it query the user record, and ShopNameCallback then updates the
 * package-visible views and the cache.
 */
package com.bellerel.mk;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellerel.mk.general.base.BaseActivity;
import com.bellerel.mk.general.common.PrefsUtil;
import com.bellerel.mk.general.common.StringUtils;
import com.bellerel.mk.general.common.ToastUtil;
import com.bellerel.mk.general.callback.GsonParser;
import com.bellerel.mk.general.permission.PermissionChecker;
import com.bellerel.mk.general.permission.PermissionsActivity;
import com.bellerel.mk.second.micphotoalbum.api.MicPhotoAlbumApi;

/**
 * app启动界面
 */
public class WelComeActivity1 extends BaseActivity {
    /**
     * Package-visible so that ShopNameCallback can switch between the name and the logo.
     */
    TextView shopNameView;
    View shopNameContainer;
    ImageView logoView;
    private PermissionChecker permissionChecker;
    static String[] permissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载布局
        setContentView(R.layout.activity_welcome1);

        // 初始化控件
        initViews();

        // 权限管理, 这里目前仅仅是需要存储权限
        permissionChecker = new PermissionChecker(getApplicationContext());
        permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // 判断权限, 如果没有权限
        if (permissionChecker.anyDenied(permissions)) {
            // Request code 0 ties this launch to the check in onActivityResult.
            PermissionsActivity.startForResult(this, 0, permissions);
        } else {
            jumpDelayed();
        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        logoView = (ImageView) findViewById(R.id.iv_logo);
        shopNameContainer = findViewById(R.id.view_shopname);
        this.shopNameView = (TextView) findViewById(R.id.tv_shopname);

        String userShop = PrefsUtil.getString("key_user_shop");
        // With no cached name, the logo is shown while the request, if one is made, is under way.
        if (StringUtils.isEmpty(userShop)) {
            loadUserShop();
            logoView.setVisibility(View.VISIBLE);
            shopNameContainer.setVisibility(View.GONE);
        } else {
            logoView.setVisibility(View.GONE);
            shopNameContainer.setVisibility(View.VISIBLE);
            shopNameView.setText(userShop);
        }
    }

    /**
     * 延时跳转页面
     */
    private void jumpDelayed() {
        // Runs Welcome1JumpTask on the main thread after 2000 ms (2 s).
        new Handler().postDelayed(new Welcome1JumpTask(this), 2000);
    }

    /**
     * 获取到权限之后的结果处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            // Result code 1 means the permission was refused, so the screen closes; any other code
            // continues.
            if (resultCode == 1) {
                ToastUtil.showToast("缺少存储权限, 无法运行");
                finish();
            } else {
                jumpDelayed();
            }
        }
    }

    /**
     * 加载店铺名称
     */
    private void loadUserShop() {
        String token = PrefsUtil.getString("key_user_token");
        // Without a saved token no request is sent, so the logo stays.
        if (!StringUtils.isEmpty(token)) {
            MicPhotoAlbumApi.getInstance().queryUser(new ShopNameCallback(this, new GsonParser()));
        }
    }
}
