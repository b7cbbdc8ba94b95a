/*
 * Handles clicks on the album name-and-description screen. Back closes it. Save needs both fields
 * non-empty. It then either updates an album passed in and returns it as the "data" result, or
 * builds a new album and asks the activity to create it on the server.
 */
package com.bellerel.mk.second.micphotoalbum;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.StringUtils;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.general.common.ToastUtil;
import com.bellerel.mk.second.servermode.microfacies.AppMicrofacies;

class CreateMicPhotoAlbumClickListener extends SafeClickListener {

	final CreateMicPhotoAlbumActivity activity;

	CreateMicPhotoAlbumClickListener(CreateMicPhotoAlbumActivity activity) {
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
				// Checks stop at the first empty field, so only one toast shows per click.
				if(StringUtils.isEmpty(activity.etName.getText().toString())){
					ToastUtil.showToast("微相本名字为空");
					break;
				}
				if(StringUtils.isEmpty(activity.etDescribe.getText().toString())){
					ToastUtil.showToast("微相本描述为空");
					break;
				}
				// A non-null album means an existing one is being renamed. The changes go back to
				// the caller without any server call.
				if(activity.album != null){
					activity.album.setName(activity.etName.getText().toString());
					activity.album.setDescribe(activity.etDescribe.getText().toString());
					intent.putExtra("data", activity.album);
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
				}else{
					// Stored on the activity, so a later save click on this screen takes the
					// branch above instead.
					activity.album = new AppMicrofacies();
					activity.album.setName(activity.etName.getText().toString());
					activity.album.setDescribe(activity.etDescribe.getText().toString());
					activity.createAlbum(activity.album);
				}
				break;
			default:
				break;
		}
	}

}
