/*
 * Removes deleted pictures from the edited album one request at a time. On success the head of the
 * shared list is dropped and removePictures is called again with the rest. An error, an
 * unsuccessful reply or a null reply closes the upload dialog and shows a toast.
 */
package com.bellerel.mk.second.micphotoalbum;

import com.bellerel.mk.general.callback.JsonCallback;
import com.bellerel.mk.general.base.BaseEntity;
import com.bellerel.mk.general.common.ToastUtil;

import java.util.List;

class DeletePhotoCallback extends JsonCallback<BaseEntity>{

	final EditMicPhotoAlbumActivity activity;
	final List pictures;

	DeletePhotoCallback(EditMicPhotoAlbumActivity act, com.zhy.http.okhttp.callback.IGenericsSerializator parser, List pictures) {
		super(parser);
		this.activity = act;
		this.pictures = pictures;
	}

	@Override
	public void onError(okhttp3.Call call, Exception e, int id) {
		if(activity.uploadDialog != null){
			activity.uploadDialog.dismiss();
		}
		e.printStackTrace();
		ToastUtil.showToast("删除图片失败！");
	}

	@Override
	public void onResponse(BaseEntity response, int id) {
		if(response != null){
			if(response.isSuccess()){
				// The list is shrunk in place and handed back. With three pictures it takes three
				// successful replies to empty it.
				pictures.remove(0);
				activity.removePictures(pictures);
			}else{
				if(activity.uploadDialog != null){
					activity.uploadDialog.dismiss();
				}
				ToastUtil.showToast(response.getMessage());
			}
		}else{
			if(activity.uploadDialog != null){
				activity.uploadDialog.dismiss();
			}
			ToastUtil.showToast("删除图片失败！");
		}
	}

}
