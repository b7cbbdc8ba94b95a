/*
 * Routes taps on the photo album screen to actions on the owning MyPhotoAlbumActivity. The actions
 * are closing the screen, moving on to AppointmentActivity, marking the like button, sharing to
 * one of three platforms through ShareHelper, and opening or closing the share dialog. It reads
 * and writes the activity's likeButton and shareDialog fields directly, so both must exist by the
 * time the matching control is tapped.
 */
package com.bellerel.mk.second.homepage;

import android.content.Intent;
import android.view.View;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.general.share.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

class AlbumClickListener extends SafeClickListener {

    final MyPhotoAlbumActivity owner;
    AlbumClickListener(MyPhotoAlbumActivity activity) {
        owner = activity;
    }

    @Override
    public void onSafeClick(View v) {
        // A new intent is built on every tap, but only the next-step branch uses it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.img_back:
                owner.finish();
                break;
            case R.id.tv_next_step:
                intent.setClass(owner,AppointmentActivity.class);
                owner.startActivity(intent);
                break;
            case R.id.imgbtn_like:
                // The like button is only ever set to selected, so a second tap leaves it selected
                // rather than toggling it.
                owner.likeButton.setSelected(true);
                break;
            case R.id.btn_qq:
                // The three share branches pass the same arguments and differ only in the
                // SHARE_MEDIA target.
                ShareHelper.getInstance().share(null,null,2,R.mipmap.test,"http://news.ifeng.com/a/20170219/50710540_0.shtml?_zbs_baidu_news",SHARE_MEDIA.QQ,owner,null);
                break;
            case R.id.btn_wx:
                ShareHelper.getInstance().share(null,null,2,R.mipmap.test,"http://news.ifeng.com/a/20170219/50710540_0.shtml?_zbs_baidu_news",SHARE_MEDIA.WEIXIN,owner,null);
                break;
            case R.id.btn_wx_circle:
                ShareHelper.getInstance().share(null,null,2,R.mipmap.test,"http://news.ifeng.com/a/20170219/50710540_0.shtml?_zbs_baidu_news",SHARE_MEDIA.WEIXIN_CIRCLE,owner,null);
                break;
            case R.id.img_right:
                owner.showShareDialog();
                break;
            case R.id.img_close:
                // Clearing the field after dismissing makes a repeated close tap fall through the
                // null check and do nothing.
                if (owner.shareDialog!=null&&owner.shareDialog.isShowing()){
                    owner.shareDialog.dismiss();
                    owner.shareDialog=null;
                }
                break;
        }
    }
}
