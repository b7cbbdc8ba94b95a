/*
 * Receives the version info requested from the update dialog and turns it into a download. A
 * failure or an empty response shows a toast; otherwise the update service is started.
 */
package com.bellerel.mk;

import android.content.Intent;

import com.bellerel.mk.general.common.ToastUtil;
import com.bellerel.mk.general.callback.JsonCallback;
import com.bellerel.mk.general.updateapk.UpdateService;
import com.bellerel.mk.second.homepage.model.AppVersionInfo;

/**
 * 获取到版本信息之后的处理类
 */
class VersionCheckCallback extends JsonCallback<AppVersionInfo> {
    final MyApplication.UpdateClickListener updateListener;

    VersionCheckCallback(MyApplication.UpdateClickListener updateClickListener, com.zhy.http.okhttp.callback.IGenericsSerializator parser) {
        super(parser);
        this.updateListener = updateClickListener;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        ToastUtil.showToast("获取版本信息失败");
    }

    @Override
    public void onResponse(AppVersionInfo response, int id) {
        if (null == response) {
            ToastUtil.showToast("获取版本信息失败");
            return;
        }
        Intent intent = new Intent();
        // Builds the intent on the application context, so no activity reference is needed; the
        // service gets the APK URL under Key_Down_Url and the size under key_file_size.
        intent.setClass(MyApplication.getInstance(), UpdateService.class);
        intent.putExtra("Key_Down_Url", response.getApkUrl());
        intent.putExtra("key_file_size", response.getSize());
        MyApplication.getInstance().startService(intent);
    }
}
