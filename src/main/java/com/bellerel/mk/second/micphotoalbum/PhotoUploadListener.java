package com.bellerel.mk.second.micphotoalbum;

import com.bellerel.mk.general.base.AppConfig;
import com.bellerel.mk.general.transfer.QiniuUploader;
import com.bellerel.mk.general.common.ToastUtil;
import com.bellerel.mk.second.servermode.order.AppSelectPicture;

import org.json.JSONObject;

class PhotoUploadListener implements QiniuUploader.UploadCallback{

	final EditMicPhotoAlbumActivity activity;

	PhotoUploadListener(EditMicPhotoAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		String key = response.optString("key");
		// Uploads run one at a time, so the head of the queue is the file just sent. savePicture
		// gets the key while picture still has its local url, which is replaced only afterwards.
		if(activity.selectedPictures != null && activity.selectedPictures.size() > 0){
			AppSelectPicture picture = activity.selectedPictures.remove(0);
			activity.updateUploadProgress();
			activity.savePicture(picture, key);
			picture.setUrl(AppConfig.imageUrl + key);
		}
	}

	@Override
	public void onFailure() {
		if(activity.uploadDialog != null){
			activity.uploadDialog.dismiss();
		}
		ToastUtil.showToast("上传文件失败");
	}

}
