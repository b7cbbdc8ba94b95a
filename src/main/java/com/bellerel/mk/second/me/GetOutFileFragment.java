/*
 * Lists the downloadable files in a fragment with pull-down refresh. onCreateView builds the view
 * and starts the first fetch through UserApi. GetOutFileFragmentCallback then fills fileUrl and
 * the OutFileAdapter and stops the refresh indicator, and each pull from the top runs the same
 * fetch again.
 */
package com.bellerel.mk.second.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellerel.mk.R;
import com.bellerel.mk.general.base.BaseFragment;
import com.bellerel.mk.general.callback.GsonParser;
import com.bellerel.mk.second.me.adapter.OutFileAdapter;
import com.bellerel.mk.second.me.api.UserApi;
import com.bellerel.mk.second.servermode.file.QYXFileUrl;

/**
 * Same layout and request as FileListFragment, but with OutFileAdapter. Only the start-pull mode
 * is set, and onPullUpToRefresh is left empty.
 */
public class GetOutFileFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private ListView listView;
    PullToRefreshListView refreshLayout;
    QYXFileUrl fileUrl;
    OutFileAdapter adapter;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent given, the container's layout params are not applied to the inflated
        // root.
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.activity_get_out_file, null);
        initView(viewGroup);

        loadFileList();
        return viewGroup;
    }

    private void initView(ViewGroup viewGroup) {
        View titleView = viewGroup.findViewById(R.id.title_layout);
        // The inflated layout has its own title bar, which is hidden so that only the list is
        // visible.
        titleView.setVisibility(View.GONE);
        refreshLayout = (PullToRefreshListView) viewGroup.findViewById(R.id.pullToRefreshListView);

        refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshLayout.setOnRefreshListener(this);

        listView = refreshLayout.getRefreshableView();
        listView.setDividerHeight(0);
        // A zero divider height removes the lines between rows, and the white color resource is
        // used as the row selector.
        listView.setSelector(R.color.white);

        adapter = new OutFileAdapter(getActivity());
        listView.setAdapter(adapter);
    }

    private void loadFileList() {
        // A new callback is built for each call. It writes to refreshLayout and adapter, so
        // initView must have run first.
        UserApi.getInstance().fetchOutFile(new GetOutFileFragmentCallback(this, new GsonParser()));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down re-fetches the whole list, and the callback replaces fileUrl instead of
        // appending to it.
        loadFileList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }


}
