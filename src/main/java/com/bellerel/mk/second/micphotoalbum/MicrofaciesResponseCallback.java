/*
 * Handles one paged album request for the list activity. The loading dialog is shown before the
 * request and dismissed and dropped after it. On success the page is merged into the activity's
 * album list. Both the success and error paths end in the activity's onLoadFinished. The
 * activity's page counter decides whether the list is reset first.
 */
package com.bellerel.mk.second.micphotoalbum;

import com.bellerel.mk.general.callback.JsonCallback;
import com.bellerel.mk.second.micphotoalbum.mode.EntityAppMicrofacies;
import com.bellerel.mk.second.servermode.microfacies.AppMicrofacies;
import com.zhy.http.okhttp.callback.IGenericsSerializator;

import okhttp3.Request;
import okhttp3.Call;

class MicrofaciesResponseCallback extends JsonCallback<EntityAppMicrofacies> {
    final MicPhotoAlbumListActivity activity;

    MicrofaciesResponseCallback(MicPhotoAlbumListActivity activity, IGenericsSerializator parser) {
        super(parser);
        this.activity = activity;
    }

    @Override
    public void onBefore(okhttp3.Request request, int id) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.show();
        }
    }

    @Override
    public void onAfter(int id) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
            // Once the reference is cleared, later requests skip showing a dialog in onBefore
            // unless the activity assigns a new one.
            activity.loadingDialog = null;
        }
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        activity.onLoadFinished();
    }

    @Override
    public void onResponse(EntityAppMicrofacies mf, int id) {
        if (mf != null) {
            if (mf.getMicrofacies() != null) {
                // A page 0 response replaces the whole list, and later pages append to it. page
                // advances only when the microfacies list is non-null, so a null body or null list
                // leaves the counter unchanged.
                if (activity.page == 0) {
                    activity.albums.clear();
                }
                activity.page++;
                // totalPage is overwritten with the server's page count on every accepted page.
                activity.totalPage = mf.getPage_count();
                if (!activity.selectMode) {//普通模式，所有自动生成的和手动生成的相册都显示
                    activity.albums.addAll(mf.getMicrofacies());
                } else {//选择模式，只选择自动生成的相册
                    for (AppMicrofacies photo : mf.getMicrofacies()) {
                        if (photo.getIsAutoGeneration()) {
                            activity.albums.add(photo);
                        }
                    }
                }
            }
        }
        activity.onLoadFinished();
    }
}
