/*
 * Handles clicks on the album slideshow screen. Back stops a running slideshow before closing with
 * a slide-down animation, and the start button toggles playback on the activity's playing flag.
 * Edit opens EditMicPhotoAlbumActivity under request 0. Each share button closes the share dialog
 * and passes a fixed link to ShareHelper, with WeChat Moments, WeChat friends or QQ as the target.
 */
package com.bellerel.mk.second.micphotoalbum;

import android.content.Intent;
import android.view.View;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.general.share.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

class MicPhotoAlbumClickListener extends SafeClickListener {

	final MicPhotoAlbumActivity activity;

	MicPhotoAlbumClickListener(MicPhotoAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSafeClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.img_back:// 返回
				if(activity.playing){
					activity.stopSlideshow();
				}
				activity.finishWithAnim(R.anim.out_to_bottom);
				break;
			case R.id.btn_start:// 播放、暂停
				if(activity.playing){
					activity.stopSlideshow();
				}else{
					activity.startSlideshow();
				}
				break;
			case R.id.btn_share:
				activity.showShareDialog();
				break;
			case R.id.btn_edit:
				// The edit button does nothing until an album is loaded.
				if(activity.album != null){
					intent.setClass(activity, EditMicPhotoAlbumActivity.class);
					intent.putExtra("key_data", activity.album);
					activity.startActivityForResult(intent, 0);
				}
				break;
			//分享到朋友圈
			case R.id.btn_wx_circle:
				// The dialog is dismissed before sharing but the field keeps it. Only the close
				// button also sets it to null.
				if(activity.dialog != null && activity.dialog.isShowing()){
					activity.dialog.dismiss();
				}
				ShareHelper.getInstance().share(null, null, 2, R.mipmap.test, "http://news.ifeng.com/a/20170219/50710540_0.shtml?_zbs_baidu_news", SHARE_MEDIA.WEIXIN_CIRCLE, activity, null);
				break;
			//分享到微信好友
			case R.id.btn_wx:
				if(activity.dialog != null && activity.dialog.isShowing()){
					activity.dialog.dismiss();
				}
				ShareHelper.getInstance().share(null, null, 2, R.mipmap.test, "http://news.ifeng.com/a/20170219/50710540_0.shtml?_zbs_baidu_news", SHARE_MEDIA.WEIXIN, activity, null);
				break;
			//分享到QQ好友
			case R.id.btn_qq:
				if(activity.dialog != null && activity.dialog.isShowing()){
					activity.dialog.dismiss();
				}
				ShareHelper.getInstance().share(null, null, 2, R.mipmap.test, "http://news.ifeng.com/a/20170219/50710540_0.shtml?_zbs_baidu_news", SHARE_MEDIA.QQ, activity, null);
				break;
			case R.id.img_close://关闭分享弹窗
				if(activity.dialog != null && activity.dialog.isShowing()){
					activity.dialog.dismiss();
					activity.dialog = null;
				}
				break;
			default:
				break;
		}
	}
}
