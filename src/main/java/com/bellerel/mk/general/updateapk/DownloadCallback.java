/*
 * Follows the xUtils file download started by UpdateService and shows its state on views held by
 * MyApplication. On start it shows the progress bar, and while loading it updates it. On failure
 * it restores the button and loading view. On success it launches the installer, stops the service
 * and finishes all activities. The service's fileSize is the denominator for progress.
 */
package com.bellerel.mk.general.updateapk;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.bellerel.mk.MyApplication;
import com.bellerel.mk.general.common.ToastUtil;

import java.io.File;

class DownloadCallback extends RequestCallBack<File> {
	final UpdateService service;

	/**
	 * Creates a new DownloadCallback that will notify the given
	 * service of changes in the status of a download.
	 *
	 * @param service the UpdateService that initiated this download
	 */
	DownloadCallback(UpdateService service) {
		this.service = service;
	}

	@Override
	public void onStart() {
		ToastUtil.showToast("程序正在后台下载!");
		// Only the progress bar is null-checked; the button and loading view are used whenever the
		// bar is set.
		if (MyApplication.getInstance().getProgressBar() != null) {
			MyApplication.getInstance().getProgressBar().setVisibility(View.VISIBLE);
			MyApplication.getInstance().getButton().setVisibility(View.GONE);
			MyApplication.getInstance().getLoadingView().setVisibility(View.GONE);
		}
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		int progress = 0;
		// Progress uses the expected size from the intent, not total. For example, 512 of 2048
		// bytes gives 25. When current reaches fileSize, or fileSize is 0, progress stays 0.
		if (service.fileSize > current) {
			progress = (int) (((double) current
					/ service.fileSize) * 100);
		}
		if (MyApplication.getInstance().getProgressBar() != null) {
			MyApplication.getInstance().getProgressBar().setProgress(progress);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.showToast("下载失败");
		if (MyApplication.getInstance().getProgressBar() != null) {
			MyApplication.getInstance().getProgressBar().setVisibility(View.GONE);
			MyApplication.getInstance().getButton().setVisibility(View.VISIBLE);
			MyApplication.getInstance().getLoadingView().setVisibility(View.VISIBLE);
		}
		service.stopSelf();
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {
		service.installApk(responseInfo.result.getAbsolutePath());
		service.stopSelf();
		ToastUtil.showToast("下载完成");
		MyApplication.getInstance().setProgressBar(null);
		MyApplication.getInstance().finishAllActivities();
	}
}
