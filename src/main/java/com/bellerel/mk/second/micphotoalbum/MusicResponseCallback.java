/*
 * Receives one page of music data for the music activity. Both outcomes end the pull-to-refresh
 * spinner. An error only shows a toast, while a response reveals the list and merges the page into
 * musicList.
 */
package com.bellerel.mk.second.micphotoalbum;

import android.view.View;

import com.bellerel.mk.general.common.ToastUtil;
import com.bellerel.mk.general.callback.JsonCallback;
import com.bellerel.mk.second.micphotoalbum.mode.EntityAppMusic;
import com.zhy.http.okhttp.callback.IGenericsSerializator;

import okhttp3.Call;

class MusicResponseCallback extends JsonCallback<EntityAppMusic> {
    final MicPhotoAlbumMusicActivity activity;

    MusicResponseCallback(MicPhotoAlbumMusicActivity activity, IGenericsSerializator parser) {
        super(parser);
        this.activity = activity;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        activity.refreshListView.onRefreshComplete();
        ToastUtil.showToast("获取音乐数据失败");
    }

    @Override
    public void onResponse(EntityAppMusic am, int id) {
        activity.refreshListView.onRefreshComplete();
        // The list is made visible on every response, even one with a null body.
        activity.listView.setVisibility(View.VISIBLE);
        if (am != null) {
            if (am.getMusics() != null) {
                // Page 0 replaces the existing entries, and later pages append. page and pageLimit
                // change only when the music list is non-null.
                if (activity.page == 0) {
                    activity.musicList.clear();
                }
                activity.page++;
                activity.pageLimit = am.getPage_count();
                activity.musicList.addAll(am.getMusics());
                activity.adapter.notifyDataSetChanged();//更新数据
            }
        }
    }
}
