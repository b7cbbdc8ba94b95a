/*
 * Routes clicks on MeActivity's screen and its dialogs by view id. Depending on the id, it
 * finishes the activity, starts another activity, opens MeActivity's photo or app-market dialog,
 * or shares through ShareHelper. It reads and clears MeActivity's user, photoDialog and
 * appMarketDialog fields, so each branch checks for null where the shown code does. Ids without a
 * case are ignored.
 */
package com.bellerel.mk.second.me;

import android.content.Intent;
import android.view.View;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.general.common.StringUtils;
import com.bellerel.mk.general.common.ToastUtil;
import com.bellerel.mk.general.share.ShareHelper;
import com.bellerel.mk.second.homepage.MultiImageSelectorActivity;
import com.bellerel.mk.second.homepage.MyInvitationActivity;
import com.bellerel.mk.second.homepage.StudioProductsActivity;
import com.bellerel.mk.second.homepage.WebActivity;
import com.bellerel.mk.second.micphotoalbum.MicPhotoAlbumListActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

class MeClickListener extends SafeClickListener{

    final MeActivity activity;

    MeClickListener(MeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        // One Intent is made per click, and only the cases that start an activity fill it in.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.img_back:
                activity.finish();
                break;
            case R.id.tv_take_pic:
                // The photo dialog is dismissed after its choice is acted on. The null check
                // covers a dialog that was never created.
                activity.takePhoto();
                if (activity.photoDialog != null)
                    activity.photoDialog.dismiss();
                break;
            case R.id.tv_album:
                intent.setClass(activity, MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", false);
                intent.putExtra("select_count_mode", 0);
                // The picker answers MeActivity under request code 1. The cloud album below uses
                // the same code, so the two sources cannot be told apart by request code alone.
                activity.startActivityForResult(intent, 1);
                if (activity.photoDialog != null)
                    activity.photoDialog.dismiss();
                break;
            case R.id.tv_cloud_album:
                intent.setClass(activity, MicPhotoAlbumListActivity.class);
                // Passes select_mode true to MicPhotoAlbumListActivity and waits for its result
                // under request code 1.
                intent.putExtra("select_mode", true);
                activity.startActivityForResult(intent, 1);
                if (activity.photoDialog != null)
                    activity.photoDialog.dismiss();
                break;
            case R.id.btn_wx_circle:
                // The app-market dialog is closed before sharing but stays in the field; only
                // img_close also sets it to null.
                if (activity.appMarketDialog != null && activity.appMarketDialog.isShowing()) {
                    activity.appMarketDialog.dismiss();
                }
                // The three share calls differ only in the SHARE_MEDIA target. Each passes the
                // same fixed link, the R.mipmap.test image and the number 2.
                ShareHelper.getInstance().share(null, null, 2, R.mipmap.test, "http://news.ifeng.com/a/20170219/50710540_0.shtml?_zbs_baidu_news", SHARE_MEDIA.WEIXIN_CIRCLE,activity,null);
                break;
            case R.id.btn_wx:
                if (activity.appMarketDialog != null && activity.appMarketDialog.isShowing()) {
                    activity.appMarketDialog.dismiss();
                }
                ShareHelper.getInstance().share(null, null, 2, R.mipmap.test, "http://news.ifeng.com/a/20170219/50710540_0.shtml?_zbs_baidu_news", SHARE_MEDIA.WEIXIN,activity,null);
                break;
            case R.id.btn_qq:
                if (activity.appMarketDialog != null && activity.appMarketDialog.isShowing()) {
                    activity.appMarketDialog.dismiss();
                }
                ShareHelper.getInstance().share(null, null, 2, R.mipmap.test, "http://news.ifeng.com/a/20170219/50710540_0.shtml?_zbs_baidu_news", SHARE_MEDIA.QQ,activity,null);
                break;
            case R.id.img_close:
                if (activity.appMarketDialog != null && activity.appMarketDialog.isShowing()) {
                    activity.appMarketDialog.dismiss();
                    // The field is cleared only when the dialog was showing; a hidden dialog keeps
                    // its reference.
                    activity.appMarketDialog = null;
                }
                break;
            case R.id.btn_setting:

                intent.setClass(activity, SettingActivity.class);
                // The current user, which may be null, is sent under key_user_info, the key
                // SettingActivity reads in onCreate. Its answer returns under request code 100.
                intent.putExtra("key_user_info", activity.user);
                activity.startActivityForResult(intent, 100);
                break;
            case R.id.civ_head:

                activity.showPhotoDialog();
                break;
            case R.id.view_qr_code:

                intent.setClass(activity, MyQrCodeActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.view_my_design:
                intent.setClass(activity, StudioProductsActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.view_invitation:
                intent.setClass(activity, MyInvitationActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.view_get_out_file:
                intent.setClass(activity, GetOutFileListActivity.class);
                activity.startActivity(intent);
                break;

            case R.id.view_website:
                // The web page opens only when a user is loaded and its url passes
                // StringUtils.isEmpty as non-empty; otherwise a toast appears instead.
                if (activity.user != null && !StringUtils.isEmpty(activity.user.getUrl())) {
                    intent.setClass(activity, WebActivity.class);
                    intent.putExtra("web_url", activity.user.getUrl());
                    activity.startActivity(intent);
                } else {
                    ToastUtil.showToast("该影楼官网正在建设中哦~");
                }
                break;
            case R.id.view_share_pic:
            // Both ids fall through to the same app-market dialog.
            case R.id.view_evaluation:


                activity.showAppMarketDialog();
                break;
            default:
                break;
        }
    }
}
