/*
 * Writes the file-URL result of GetOutFileListActivity's fetch into that activity's fileUrl and
 * adapter.
 */
package com.bellerel.mk.second.me;

import com.bellerel.mk.general.common.ToastUtil;
import com.bellerel.mk.general.callback.JsonCallback;
import com.bellerel.mk.second.servermode.file.QYXFileUrl;

/**
 * Fills GetOutFileListActivity with the fetched file URLs. onRefreshComplete() on the list is
 * called on both error and response, before anything else.
 */
class OutFileUrlCallback extends JsonCallback<QYXFileUrl> {

    final GetOutFileListActivity activity;

    OutFileUrlCallback(GetOutFileListActivity activity, com.zhy.http.okhttp.callback.IGenericsSerializator parser) {
        super(parser);
        this.activity = activity;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {

        // On error, the old list stays and no message is shown.
        activity.refreshListView.onRefreshComplete();
    }

    @Override
    public void onResponse(QYXFileUrl response, int id) {
        activity.refreshListView.onRefreshComplete();
        if (response != null) {
            // fileUrl is updated even when the adapter is still null.
            activity.fileUrl = response;
            // When the adapter exists, it takes the new QYXFileUrl and is told to redraw.
            if (activity.adapter != null) {
                activity.adapter.setFileUrl(activity.fileUrl);
                activity.adapter.notifyDataSetChanged();
            }
        } else {
            // A null response leaves fileUrl and the list unchanged and only shows a toast.
            ToastUtil.showToast("您还没有底片可以下载哦~");
        }
    }
}
