/*
 * Starts the picture upload chain once the server returns upload credentials. The token and base
 * url are stored on the edit activity, its cancelled flag is cleared and the first queued picture
 * is uploaded. An error or a null reply closes the upload dialog and shows a failure toast.
 */
package com.bellerel.mk.second.micphotoalbum;

import android.util.Log;

import com.bellerel.mk.general.callback.JsonCallback;
import com.bellerel.mk.general.common.ToastUtil;
import com.bellerel.mk.second.servermode.oss.OSSST;

class OssTokenCallback extends JsonCallback<OSSST> {

	final EditMicPhotoAlbumActivity activity;

	OssTokenCallback(EditMicPhotoAlbumActivity activity, com.zhy.http.okhttp.callback.IGenericsSerializator parser) {
		super(parser);
		this.activity = activity;
	}

	@Override
	public void onError(okhttp3.Call call, Exception e, int id) {
		if (activity.uploadDialog != null) {
			activity.uploadDialog.dismiss();
		}
		ToastUtil.showToast("获取token失败");
	}

	@Override
	public void onResponse(OSSST response, int id) {
		if (response != null) {

			Log.w("test", "st json received");
			activity.uploadToken = response.getUptoken();
			activity.baseUrl = response.getUrl();
			activity.cancelled = false;
			activity.uploadNextPicture();
		} else {
			if (activity.uploadDialog != null) {
				activity.uploadDialog.dismiss();
			}
			ToastUtil.showToast("获取token失败");
		}
	}

}
