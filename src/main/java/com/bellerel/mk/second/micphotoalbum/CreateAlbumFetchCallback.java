/*
 * Opens a newly created album for editing: the album the server returns goes to
 * EditMicPhotoAlbumActivity as the "key_data" extra under request code 1. An error or a null album
 * only shows a failure toast.
 */
package com.bellerel.mk.second.micphotoalbum;

import android.content.Intent;

import com.bellerel.mk.general.callback.JsonCallback;
import com.bellerel.mk.general.common.ToastUtil;
import com.bellerel.mk.second.servermode.microfacies.AppMicrofacies;

class CreateAlbumFetchCallback extends JsonCallback<AppMicrofacies>{

	final CreateMicPhotoAlbumActivity activity;
	
	CreateAlbumFetchCallback(CreateMicPhotoAlbumActivity act, com.zhy.http.okhttp.callback.IGenericsSerializator parser) {
		super(parser);
		this.activity = act;
	}

	@Override
	public void onError(okhttp3.Call call, Exception e, int id) {
		ToastUtil.showToast("操作失败！");
	}

	@Override
	public void onResponse(AppMicrofacies response, int id) {
		if(response != null){
			Intent intent = new Intent();
			intent.setClass(activity, EditMicPhotoAlbumActivity.class);
			// The server's copy is passed, not the one built locally before the request.
			intent.putExtra("key_data", response);
			activity.startActivityForResult(intent, 1);
		}else{
			ToastUtil.showToast("操作失败！");
		}
	}
	
}
