/*
 * Fragment listing the tasks of DownloadManager. It registers itself as the manager's listener
 * each time its view is created. Each success, failure or progress callback redraws every row from
 * the task list handed to the adapter.
 */
package com.bellerel.mk.second.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bellerel.mk.general.base.BaseFragment;
import com.bellerel.mk.general.transfer.DownloadManager;
import com.bellerel.mk.second.homepage.adapter.DownloadAdapter;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.File;

/**
 * 下载列表: DownloadManager中的任务, 状态和进度随下载刷新
 */
public class UploadListFragment extends BaseFragment implements DownloadManager.Listener {
    private DownloadAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        adapter = new DownloadAdapter(getActivity(), DownloadManager.getInstance().getTasks());
        listView.setAdapter(adapter);
        DownloadManager.getInstance().setListener(this);
        return listView;
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        // The callback arguments are not used here; each callback only refreshes the list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onProgress(int progress) {
        adapter.notifyDataSetChanged();
    }
}
