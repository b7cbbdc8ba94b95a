/*
 * Advances the edit activity's save chain after the server adds one uploaded picture: another
 * queued local picture is uploaded next, or, once that queue is empty, the pictures the adapter
 * marked as removed are deleted. An error closes the upload dialog and shows a toast.
 */
package com.bellerel.mk.second.micphotoalbum;

import com.bellerel.mk.general.callback.JsonCallback;
import com.bellerel.mk.general.common.ToastUtil;

class AddPhotoCallback extends  JsonCallback<String>{

	final EditMicPhotoAlbumActivity activity;

	AddPhotoCallback(EditMicPhotoAlbumActivity act, com.zhy.http.okhttp.callback.IGenericsSerializator parser) {
		super(parser);
		this.activity = act;
	}

	@Override
	public void onError(okhttp3.Call call, Exception e, int id) {
		if(activity.uploadDialog != null){
			activity.uploadDialog.dismiss();
		}
		e.printStackTrace();
		ToastUtil.showToast("添加文件失败");
	}

	@Override
	public void onResponse(String response, int id) {
		if(activity.selectedPictures.size() > 0){
			activity.uploadNextPicture();
		}else{
			activity.removePictures(activity.adapter.getRemovedPictures());
		}
	}

}
