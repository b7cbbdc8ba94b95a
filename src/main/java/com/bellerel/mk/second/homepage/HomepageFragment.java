/*
 * HomepageCardCallback writes straight back into this fragment's cards, pageNo, pageCount and
 * adapter fields. No request is sent until onActivityCreated has set mainActivity.
 * onPullUpToRefresh compares pageNo with the server's pageCount to decide between loading more and
 * posting AutoInvitationLastPageTask.
 */
package com.bellerel.mk.second.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellerel.mk.MainActivity;
import com.bellerel.mk.R;
import com.bellerel.mk.general.base.BaseFragment;
import com.bellerel.mk.general.callback.GsonParser;
import com.bellerel.mk.second.homepage.adapter.HomepageCardAdapter;
import com.bellerel.mk.second.homepage.api.HomepageApi;
import com.bellerel.mk.second.servermode.homepage.HomepageCardBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged card feed. Pulling down restarts from page 0; pulling up requests the page in pageNo.
 */
public class HomepageFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Number of the next page to request; the callback increments it after each successful
     * response.
     */
    int pageNo = 0;
    /**
     * Page count reported by the last response; it is 0 before any data arrives.
     */
    int pageCount;
    /**
     * The adapter reads this list, so changes made to it show up after notifyDataSetChanged.
     */
    List<HomepageCardBean> cards = new ArrayList<>();

    PullToRefreshListView refreshListView;
    public ListView listView;
    HomepageCardAdapter adapter;

    MainActivity mainActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.fragment_new_homepage, null);
        initViews(contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        loadCards();
    }

    private void initViews(ViewGroup contentView) {
        contentView.findViewById(R.id.iv_title).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.img_back).setVisibility(View.GONE);
        refreshListView = (PullToRefreshListView) contentView.findViewById(R.id.pullToRefreshListView);
        // BOTH turns on both the pull-down and the pull-up refresh gestures.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(this);
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setSelector(R.color.white);
    }

    private void loadCards() {
        // mainActivity is set in onActivityCreated, so no request is made before that.
        if (mainActivity != null) {
            HomepageApi.getInstance().queryCardPage(pageNo, new HomepageCardCallback(this, new GsonParser()));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pageNo = 0;
        loadCards();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With pageCount 3, pages 0 to 3 are requested and pageNo then reaches 4. Every pull-up
        // after that posts the task instead of sending a request.
        if (pageNo > pageCount) {
            refreshListView.postDelayed(new AutoInvitationLastPageTask(this), 300);
        } else {
            loadCards();
        }
    }

}
