/*
 * Routes clicks on the album edit screen to EditMicPhotoAlbumActivity. Save rebuilds the
 * activity's queue of local pictures and starts the upload chain, or the deletion chain when there
 * are none. Other buttons open or cancel the delete dialog, delete the album, or start the name
 * editor (request 2) or the music picker (request 1) for a result.
 */
package com.bellerel.mk.second.micphotoalbum;

import android.content.Intent;
import android.view.View;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.second.servermode.order.AppSelectPicture;

class EditMicPhotoAlbumClickListener extends SafeClickListener {

	final EditMicPhotoAlbumActivity activity;

	EditMicPhotoAlbumClickListener(EditMicPhotoAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSafeClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.img_back:// 返回
				activity.finish();
				break;
	
			case R.id.tv_save:// 保存
				// Cleared first, so pictures queued by an earlier save click are not queued twice.
				activity.selectedPictures.clear();
				// The count covers the whole list, remote and local pictures alike.
				activity.album.setPhotoCount(activity.album.getPictureList().size());
				for(AppSelectPicture selectedPicture : activity.album.getPictureList()){
					//上传本地图片
					if(!selectedPicture.getUrl().startsWith("http")){
						activity.selectedPictures.add(selectedPicture);
					}
				}
				activity.showUploadDialog();
				// With local pictures the chain starts with requestUploadToken; otherwise it goes
				// straight to removePictures with the deleted pictures.
				if(activity.selectedPictures.size() > 0){
					activity.requestUploadToken();
				}else{
					activity.removePictures(activity.adapter.getRemovedPictures());
				}
				break;
			case R.id.view_del:// 删除
				activity.showDeleteDialog();
				break;
			case R.id.tv_cancel:// 取消删除
				if(activity.deleteDialog != null && activity.deleteDialog.isShowing()){
					activity.deleteDialog.dismiss();
					activity.deleteDialog = null;
				}
				break;
			case R.id.tv_sure_del:// 确定删除
				activity.deleteAlbum();
				break;
			case R.id.layout_head:
				if(!activity.album.getIsAutoGeneration()){
					intent.setClass(activity, CreateMicPhotoAlbumActivity.class);
					intent.putExtra("key_data", activity.album);
					activity.startActivityForResult(intent, 2);
				}
				break;
			case R.id.view_music://选择音乐
				intent.setClass(activity, MicPhotoAlbumMusicActivity.class);
				activity.startActivityForResult(intent, 1);
				break;
			default:
				break;
		}
	}
}
