/*
 * An invitation screen built on a pull-to-refresh scroll view holding two grids; only the top grid
 * gets an adapter. Pull-to-refresh is limited to pulling from the start, and each pull calls
 * reloadData. reloadData posts an InvitationRefreshRunnable to run one second later. The back
 * button goes to an InvitationClickListener that receives this activity.
 */
package com.bellerel.mk.second.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bellerel.mk.R;
import com.bellerel.mk.general.base.BaseActivity;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.general.view.MyGridView;
import com.bellerel.mk.second.homepage.adapter.InvitationAdapter;

public class MyInvitationActivity extends BaseActivity implements
        PullToRefreshBase.OnRefreshListener2<ScrollView> {

    PullToRefreshScrollView pullRefreshView;
    InvitationAdapter invitationAdapter;
    private MyGridView topGrid;
    private MyGridView bottomGrid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invitation);
        initViews();
    }
    /**
     * A field initializer, so it is set before onCreate calls initViews, which attaches it.
     */
    private SafeClickListener clickListener = new InvitationClickListener(this);


    /**
     * 加载数据
     */
    private void reloadData() {
        // Each pull posts a new runnable, which runs on the UI thread after one second.
        pullRefreshView.postDelayed(new InvitationRefreshRunnable(this), 1000);
    }

    private void initViews() {
        // 标题栏

        View titleLayout = findViewById(R.id.title_layout);
        TextView titleView = (TextView) titleLayout.findViewById(R.id.tv_title);
        titleView.setText("我的请柬");
        findViewById(R.id.img_back).setOnClickListener(clickListener);
        // 表示结构设置
        pullRefreshView = (PullToRefreshScrollView) findViewById(R.id.pullToRefreshScrollView);
        // With this mode only pulling down starts a refresh, so the pull-up callback is not
        // triggered by a gesture.
        pullRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullRefreshView.setOnRefreshListener(this);
        // 数据
        topGrid = (MyGridView) findViewById(R.id.myGridView1);
        bottomGrid = (MyGridView) findViewById(R.id.myGridView2);
        invitationAdapter = new InvitationAdapter(this);
        topGrid.setAdapter(invitationAdapter);
    }


    /**
     * 刷新
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        reloadData();
    }

    /**
     * 加载更多
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        reloadData();
    }

}
