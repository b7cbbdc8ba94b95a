/*
 * Click handler for the image review screen, reading the activity's images list at
 * currentPosition, which ReviewImagesPageListener keeps up to date. It finishes the screen, opens
 * the share dialog, or queues the current image for download. It can also share that image to one
 * of three SHARE_MEDIA targets or close the dialog.
 */
package com.bellerel.mk.second.homepage;

import android.view.View;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.general.share.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ReviewImagesClickListener extends SafeClickListener {
    final ReviewImagesActivity activity;

    ReviewImagesClickListener(ReviewImagesActivity reviewImagesActivity) {
        this.activity = reviewImagesActivity;
    }

    @Override
    public void onSafeClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                activity.finish();
                return;
            case R.id.iv_share:
                activity.showShareDialog();
                return;
            case R.id.iv_download:
                if (activity.images != null) {
                    // The index comes from currentPosition, so the image queued is the page
                    // currently on screen.
                    activity.addToDownloadQueue(activity.images.get(activity.currentPosition));
                    return;
                }
                return;
            case R.id.btn_wx_circle:
                // Each share button first dismisses the dialog if it is showing, then passes the
                // current image's file id and a fixed link to ShareHelper. The three cases differ
                // only in the SHARE_MEDIA target.
                if (activity.shareDialog != null && activity.shareDialog.isShowing())
                    activity.shareDialog.dismiss();
                ShareHelper.getInstance().share(null, null, 1,
                        activity.images.get(activity.currentPosition).getFileId(),
                        "http://news.ifeng.com/a/20170219/50710540_0.shtml?_zbs_baidu_news", SHARE_MEDIA.WEIXIN_CIRCLE,
                        activity, null);
                return;
            case R.id.btn_wx:
                if (activity.shareDialog != null && activity.shareDialog.isShowing())
                    activity.shareDialog.dismiss();
                ShareHelper.getInstance().share(null, null, 1,
                        activity.images.get(activity.currentPosition).getFileId(),
                        "http://news.ifeng.com/a/20170219/50710540_0.shtml?_zbs_baidu_news", SHARE_MEDIA.WEIXIN,
                        activity, null);
                return;
            case R.id.btn_qq:
                if (activity.shareDialog != null && activity.shareDialog.isShowing())
                    activity.shareDialog.dismiss();
                ShareHelper.getInstance().share(null, null, 1,
                        activity.images.get(activity.currentPosition).getFileId(),
                        "http://news.ifeng.com/a/20170219/50710540_0.shtml?_zbs_baidu_news", SHARE_MEDIA.QQ,
                        activity, null);
                return;
            case R.id.img_close:
                // Close also clears the dialog reference, whereas the share buttons keep it after
                // dismissing. This case has no return, so it falls through to default, which
                // simply returns.
                if (activity.shareDialog != null && activity.shareDialog.isShowing()) {
                    activity.shareDialog.dismiss();
                    activity.shareDialog = null;
                }
            default:
                return;
        }
    }
}
