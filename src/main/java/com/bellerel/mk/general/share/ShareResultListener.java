/*
 * Receives the share outcome from the platform and shows a fixed toast for success, failure or
 * cancel. It then forwards the same platform and error to the ShareHelper's current callback, if
 * one is set.
 */
package com.bellerel.mk.general.share;

import com.bellerel.mk.general.common.ToastUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {
		final ShareHelper helper;

		ShareResultListener(ShareHelper helper) {
			this.helper = helper;
		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
			ToastUtil.showToast("分享成功啦");
			// The callback is optional; when the listener is null, the toast still appears.
			if (helper.listener != null) {
				helper.listener.onSuccess(platform);
			}
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			ToastUtil.showToast("分享失败啦");
			if (helper.listener != null) {
				helper.listener.onFailure(platform, t);
			}
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			ToastUtil.showToast("分享取消了");
			if (helper.listener != null) {
				helper.listener.onCancel(platform);
			}
		}
	}
