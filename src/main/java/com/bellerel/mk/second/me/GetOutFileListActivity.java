/*
 * Shows a pull-to-refresh list of file download addresses fetched from the server. onCreate wires
 * up the views and then makes the first fetch. Each pull from the top repeats that same fetch.
 * Every response goes to a new OutFileUrlCallback that is given this activity, and the adapter
 * created in initView backs the list. Only pulling from the start is enabled, so the pull-up
 * handler stays empty.
 */
package com.bellerel.mk.second.me;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellerel.mk.R;
import com.bellerel.mk.general.base.BaseActivity;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.general.callback.GsonParser;
import com.bellerel.mk.second.me.adapter.OutFileAdapter;
import com.bellerel.mk.second.me.api.UserApi;
import com.bellerel.mk.second.servermode.file.QYXFileUrl;

/**
 * 底片下载地址
 */
public class GetOutFileListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private ListView listView;
    PullToRefreshListView refreshListView;
    OutFileAdapter adapter;
    QYXFileUrl fileUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_out_file);

        initView();
        // initView must run first so that the adapter and the refresh view exist before any
        // response can arrive.
        loadFileList();
    }

    private void initView() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("底片下载地址");

        findViewById(R.id.img_back).setOnClickListener(clickListener);

        refreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshListView.setOnRefreshListener(this);
        // The refresh wrapper holds the real ListView, so the divider, selector and adapter are
        // set on that inner view.
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setSelector(R.color.white);

        adapter = new OutFileAdapter(this);
        listView.setAdapter(adapter);
    }

    private void loadFileList() {
        UserApi.getInstance().fetchOutFile(new OutFileUrlCallback(this, new GsonParser()));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Each pull starts a new request with a fresh callback; no earlier request is cancelled.
        loadFileList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    /**
     * Although it is declared after the methods, this field is set during construction, before
     * onCreate runs, so it is ready when initView attaches it to the back button.
     */
    private SafeClickListener clickListener = new BackClickListener(this);
}
