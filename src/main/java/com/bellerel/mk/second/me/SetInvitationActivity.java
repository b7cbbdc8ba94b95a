/*
 * Shows an invitation list backed by the invitations field, which is passed to the adapter. Both
 * the first load and pull-to-refresh go through refreshData. refreshData schedules an
 * InvitationRefreshTask to run on the list view 300 ms later, and it also refreshes the adapter
 * straight away with whatever the list holds at that moment. Back and save taps go to a
 * SetInvitationClickListener that is given this activity.
 */
package com.bellerel.mk.second.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellerel.mk.R;
import com.bellerel.mk.general.base.BaseActivity;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.second.me.adapter.InvitationAdapter;
import com.bellerel.mk.second.me.mode.InvitationData;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置请柬
 */
public class SetInvitationActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private ListView listView;
    PullToRefreshListView pullListView;
    private InvitationAdapter adapter;

    /**
     * The same list object is handed to the adapter both in initView and in refreshData.
     */
    List<InvitationData> invitations = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setinvitation);

        initView();
        loadData();
    }

    private void initView() {
        View titleLayout = this.findViewById(R.id.title_layout);
        TextView tvTitle = (TextView) titleLayout.findViewById(R.id.tv_title);
        tvTitle.setText("设置请柬");

        pullListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullListView.setOnRefreshListener(this);
        listView = pullListView.getRefreshableView();

        listView.setDividerHeight(0);

        adapter = new InvitationAdapter(this, invitations);
        listView.setAdapter(adapter);

        findViewById(R.id.img_back).setOnClickListener(clickListener);
        findViewById(R.id.tv_save).setOnClickListener(clickListener);
    }

    private void loadData() {
        refreshData();
    }

    public void refreshData() {
        // postDelayed runs the task on the main thread after 300 ms, so the adapter refresh below
        // happens first, before the task.
        pullListView.postDelayed(new InvitationRefreshTask(this), 300);

        // 若适配器为空则重新创建
        if (adapter == null) {
            adapter = new InvitationAdapter(this, invitations);
            listView.setAdapter(adapter);
        } else {
            // The adapter from initView is normally in place, so this is the usual path on every
            // refresh.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull from the top reruns the same load. Pull-up is disabled by the mode set in
        // initView, so its handler is empty.
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    private SafeClickListener clickListener = new SetInvitationClickListener(this);
}
