/*
 * Closes the album edit screen once its save request replies. Any reply, whatever its content,
 * closes the upload dialog and finishes with RESULT_OK. A transport error closes the dialog, shows
 * a failure toast and leaves the screen open.
 */
package com.bellerel.mk.second.micphotoalbum;

import android.app.Activity;

import com.bellerel.mk.general.callback.JsonCallback;
import com.bellerel.mk.general.base.BaseEntity;
import com.bellerel.mk.general.common.ToastUtil;

class EditAlbumSaveCallback extends JsonCallback<BaseEntity>{

	final EditMicPhotoAlbumActivity activity;

	EditAlbumSaveCallback(EditMicPhotoAlbumActivity act, com.zhy.http.okhttp.callback.IGenericsSerializator parser) {
		super(parser);
		this.activity = act;
	}

	@Override
	public void onError(okhttp3.Call call, Exception e, int id) {
		ToastUtil.showToast("操作失败！");
		if(activity.uploadDialog != null){
			activity.uploadDialog.dismiss();
		}
		e.printStackTrace();
	}

	@Override
	public void onResponse(BaseEntity response, int id) {
		if(activity.uploadDialog != null){
			activity.uploadDialog.dismiss();
		}
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

}
