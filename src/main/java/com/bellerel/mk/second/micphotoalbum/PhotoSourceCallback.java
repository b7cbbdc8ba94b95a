/*
 * Shows where the slideshow's pictures came from. A returned user puts its org name after the
 * source label and makes the tip text visible, while a null reply hides both views. An error
 * changes nothing, so the views stay as laid out.
 */
package com.bellerel.mk.second.micphotoalbum;

import android.view.View;

import com.bellerel.mk.general.callback.JsonCallback;
import com.bellerel.mk.second.servermode.author.user.AppUser;

class PhotoSourceCallback extends JsonCallback<AppUser>{

	final MicPhotoAlbumActivity activity;

	PhotoSourceCallback(MicPhotoAlbumActivity activity, com.zhy.http.okhttp.callback.IGenericsSerializator parser) {
		super(parser);
		this.activity = activity;
	}

	@Override
	public void onError(okhttp3.Call call, Exception e, int id) {

	}

	@Override
	public void onResponse(AppUser response, int id) {
		if(response != null){
			activity.tvTips.setVisibility(View.VISIBLE);
			activity.tvShopName.setText("照片来源："+response.getOrgName());
		}else{
			activity.tvTips.setVisibility(View.GONE);
			activity.tvShopName.setVisibility(View.GONE);
		}
	}

}
