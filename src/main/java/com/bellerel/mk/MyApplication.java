/*
 * Process-wide singleton that sets up networking and social-platform keys at startup and keeps a
 * registry of open activities. onCreate stores the instance for getInstance, loads the app config,
 * installs a shared OkHttp client and registers the sharing platforms. Screens add and remove
 * themselves from the registry, which logout and finishAllActivities walk to close screens, and
 * the update dialog uses the newest entry as its host. The update flow runs from the dialog to
 * UpdateClickListener to VersionCheckCallback, which starts the download service.
 */
package com.bellerel.mk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.bellerel.mk.general.base.AppConfig;
import com.bellerel.mk.general.common.UpdateDialog;
import com.bellerel.mk.general.callback.GsonParser;
import com.bellerel.mk.general.view.ContentDialog;
import com.bellerel.mk.second.homepage.api.HomepageApi;
import com.bellerel.mk.second.login.LoginActivity;
import com.umeng.socialize.PlatformConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Application类
 */
public class MyApplication extends Application {
    static MyApplication instance;
    private List<Activity> activities = new ArrayList<>();
    private ProgressBar progressBar;
    private View loadingView;
    private Button button;
    public static boolean isEnabled = true;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getInstance returns this object during config loading and for all
        // later callers.
        instance = this;
        // The HTTP client built next uses 10000 ms (10 s) connect and read timeouts, logs requests
        // under the tag TAG and checks hostnames with StrictHostnameVerifier.
        AppConfig.loadConfig(this);
        // 初始化okhttp
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new com.zhy.http.okhttp.log.LoggerInterceptor("TAG"))
                .hostnameVerifier(new StrictHostnameVerifier(this))
                .build());
        // 第三方分享登陆
        initPlatformConfig();
    }

    /**
     * 初始化第三方平台
     */
    private void initPlatformConfig() {
        // App ids and secrets come from string resources, one pair each for WeChat, Sina Weibo and
        // QQ Zone.
        PlatformConfig.setWeixin(getResources().getString(R.string.wechat_appId), getResources().getString(R.string.wechat_appSecret));
        PlatformConfig.setSinaWeibo(getResources().getString(R.string.sina_appId), getResources().getString(R.string.sina_appSecret));
        PlatformConfig.setQQZone(getResources().getString(R.string.qq_appId), getResources().getString(R.string.qq_appSecret));
    }

    /**
     * 添加页面
     *
     * @param activity
     */
    public void addActivity(Activity activity) {
        // There is no duplicate check, so registering the same activity twice adds two entries.
        activities.add(activity);
    }

    /**
     * 移除页面
     *
     * @param activity
     */
    public void removeActivity(Activity activity) {
        // Removes only the first entry that is identical by reference; breaking right after the
        // removal keeps the for-each from touching the changed list and throwing
        // ConcurrentModificationException.
        for (Activity open : activities) {
            if (open == activity) {
                activities.remove(open);
                break;
            }
        }
    }

    /**
     * 退出登录
     */
    public void logout() {
        try {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            // NEW_TASK is required because the start comes from the application context, not from
            // an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // The login screen is started before the registered screens are finished, and any
            // exception is only printed.
            finishAllActivities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭所有的页面
     */
    public void finishAllActivities() {
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public View getLoadingView() {
        return loadingView;
    }

    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
    }

    public Button getButton() {
        return button;
    }

    public void setButton(Button button) {
        this.button = button;
    }

    private ContentDialog updateDialog;
    /**
     * Matches case 5 in UpdateClickListener, the branch that requests the Android version info.
     */
    private final int updateType = 5;

    /**
     * 显示检查到新版本的Dialog
     */
    public void showUpdateDialog(boolean logoutOnDismiss) {
        // The newest open activity shows the dialog; every screen that makes requests registers.
        updateDialog = UpdateDialog.showUpdateDialog(
                activities.get(activities.size() - 1),
                "检查到新的版本，请及时更新！",
                "取消",
                "立即更新",
                new DialogDismissListener(logoutOnDismiss),
                new UpdateClickListener(updateType, ""),
                false);
    }

    /**
     * Dialog的点击监听类
     */
    private class DialogDismissListener implements View.OnClickListener {
        private boolean logoutOnDismiss = false;

        public DialogDismissListener(boolean logoutOnDismiss) {
            this.logoutOnDismiss = logoutOnDismiss;
        }

        @Override
        public void onClick(View view) {
            // Clears the field after dismissing; with logoutOnDismiss set, every registered screen
            // is then closed without opening login, unlike logout.
            updateDialog.dismiss();
            updateDialog = null;
            if (logoutOnDismiss) {
                getInstance().finishAllActivities();
            }
        }
    }

    /**
     * 更新检测
     */
    class UpdateClickListener implements View.OnClickListener {
        private int updateType;
        private String extra;

        public UpdateClickListener(int updateType, String extra) {
            this.updateType = updateType;
            this.extra = extra;
        }

        @Override
        public void onClick(View v) {
            switch (updateType) {
                case 5:
                    // Fetches the ANDROID version record; VersionCheckCallback starts the download
                    // from its result.
                    HomepageApi.getInstance().getVersionByType("ANDROID", new VersionCheckCallback(this, new GsonParser()));
                    break;
            }
        }
    }

    /**
     * 获取屏幕的宽度
     *
     * @return
     */
    public int getScreenWidth() {
        // Width in pixels of the application's current display metrics.
        return getInstance().getResources().getDisplayMetrics().widthPixels;
    }
}
