/*
 * Receives the parsed file-URL result of GetOutFileFragment's fetch and copies it into that
 * fragment's fileUrl and adapter.
 */
package com.bellerel.mk.second.me;

import com.bellerel.mk.general.common.ToastUtil;
import com.bellerel.mk.general.callback.JsonCallback;
import com.bellerel.mk.second.servermode.file.QYXFileUrl;

/**
 * Result handler for GetOutFileFragment. onRefreshComplete() on refreshLayout runs in both
 * outcomes. A null response keeps the old list and shows a toast.
 */
class GetOutFileFragmentCallback extends JsonCallback<QYXFileUrl> {

    final GetOutFileFragment fragment;

    GetOutFileFragmentCallback(GetOutFileFragment fragment, com.zhy.http.okhttp.callback.IGenericsSerializator parser) {
        super(parser);
        this.fragment = fragment;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {

        // An error leaves fileUrl and the adapter as they were and shows no message.
        fragment.refreshLayout.onRefreshComplete();
    }

    @Override
    public void onResponse(QYXFileUrl response, int id) {
        fragment.refreshLayout.onRefreshComplete();
        if (response != null) {
            // The result is kept on the fragment even if the adapter does not exist yet.
            fragment.fileUrl = response;
            // adapter is assigned in the fragment's initView. When present, it takes the new
            // QYXFileUrl and is told to redraw.
            if (fragment.adapter != null) {
                fragment.adapter.setFileUrl(fragment.fileUrl);
                fragment.adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.showToast("您还没有底片可以下载哦~");
        }
    }
}
