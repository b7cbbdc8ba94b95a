package com.bellerel.mk.second.micphotoalbum;

import android.app.Activity;

import com.bellerel.mk.general.callback.JsonCallback;
import com.bellerel.mk.general.base.BaseEntity;
import com.bellerel.mk.general.common.ToastUtil;

class AlbumSubmitCallback extends JsonCallback<BaseEntity>{

	final EditMicPhotoAlbumActivity activity;

	AlbumSubmitCallback(EditMicPhotoAlbumActivity act, com.zhy.http.okhttp.callback.IGenericsSerializator parser) {
		super(parser);
		this.activity = act;
	}

	@Override
	public void onError(okhttp3.Call call, Exception e, int id) {
		ToastUtil.showToast("操作失败！");
	}

	@Override
	public void onResponse(BaseEntity response, int id) {
		// Only a successful reply closes the screen; a failed or null one leaves it open and says
		// why.
		if(response != null && response.isSuccess()){
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}else{
			ToastUtil.showToast(response != null ? response.getMessage() : "操作失败！");
		}
	}

}
