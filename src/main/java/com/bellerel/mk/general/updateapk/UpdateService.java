/*
 * Started service that downloads an APK update and hands it to the package installer.
 * onStartCommand reads the URL and expected size from the intent and has UpdateFileUtils clear and
 * recreate the update file. It then starts an xUtils download whose DownloadCallback reports
 * progress, calls installApk on success and stops the service in either case.
 */
package com.bellerel.mk.general.updateapk;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.bellerel.mk.general.common.ToastUtil;

import java.io.File;

/**
 * apk更新下载服务
 */
public class UpdateService extends Service {
	private String apkName = "影递";

	private static String downloadUrl;

	long fileSize;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		downloadUrl = intent.getStringExtra("Key_Down_Url");
		fileSize = intent.getLongExtra("key_file_size",0);
		UpdateFileUtils.prepareApkFile(apkName);
		// prepared is false when the apk file could not be created; the service then stops without
		// downloading.
		if(UpdateFileUtils.prepared){
			startDownload();
		}else{
			Toast.makeText(this, "插入卡", Toast.LENGTH_SHORT).show();
			stopSelf();
		}
        // Restarted after being killed, the service gets this intent again rather than a null one.
        return START_REDELIVER_INTENT;
    }
	/**
	 * 安装apk
	 *
	 * @param path apk文件路径
	 */
	final void installApk(String path) {
		Uri uri = Uri.fromFile(new File(path));
		// 执行动作
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK is needed because a Service has no activity task in which to start the
		// installer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(uri,
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * 开始下载
	 */
	public void startDownload() {
		try {
			HttpUtils httpUtils = new HttpUtils(60000);
			httpUtils.download(downloadUrl, UpdateFileUtils.apkFile.toString(), true, true, new DownloadCallback(this));
		} catch (Exception e) {
			ToastUtil.showToast("下载失败");
		}
	}
}
