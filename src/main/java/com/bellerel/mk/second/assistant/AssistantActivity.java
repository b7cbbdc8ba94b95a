/*
 * Shows one order's progress as a pull-to-refresh list of five stage items, with a header and a
 * footer where the user posts or reads an evaluation. onCreate reads the order from the "data"
 * intent extra, initViews builds the list and an adapter over the items list, and loadData fills
 * items according to the order state and then calls updateViews. Pulling down runs loadData again
 * on the same in-memory order. The post button, through ButtonClickListener, calls
 * submitJudgement, whose JudgeCallback changes order and calls updateViews. JudgeCallback and
 * RefreshRunnable read order, contentEdit and refreshListView directly, so these fields cannot be
 * private.
 */
package com.bellerel.mk.second.assistant;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellerel.mk.R;
import com.bellerel.mk.general.callback.GsonParser;
import com.bellerel.mk.general.base.BaseActivity;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.general.common.StringUtils;
import com.bellerel.mk.second.assistant.adapter.AssistantAdapter;
import com.bellerel.mk.second.assistant.api.OrderApi;
import com.bellerel.mk.second.assistant.model.AssistantItem;
import com.bellerel.mk.second.assistant.model.DesignItem;
import com.bellerel.mk.second.assistant.model.PhotoItem;
import com.bellerel.mk.second.assistant.model.PhotoShotItem;
import com.bellerel.mk.second.assistant.model.PickUpItem;
import com.bellerel.mk.second.assistant.model.TravelNoticeItem;
import com.bellerel.mk.second.servermode.order.AppOrder;
import com.bellerel.mk.second.servermode.order.AppOrderState;

import java.util.ArrayList;
import java.util.List;

public class AssistantActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    public ListView listView;
    /**
     * Package-visible because RefreshRunnable calls onRefreshComplete on it one second after each
     * load.
     */
    PullToRefreshListView refreshListView;
    private TextView contentText, replyText, replyTipsText;
    private LinearLayout evaluationLayout, evaluationDetailLayout;
    /**
     * JudgeCallback reads this when the response arrives, so the text at that moment becomes the
     * stored judgement content.
     */
    EditText contentEdit;
    /**
     * Comes from the intent and may be null; JudgeCallback changes it in place after a successful
     * submit.
     */
    AppOrder order;
    private AssistantAdapter adapter;
    /**
     * Handed to the adapter once; loadData clears and refills this same list and updateViews then
     * notifies the adapter, so reassigning the field would not reach the adapter.
     */
    private List<AssistantItem> items = new ArrayList<>();
    private SafeClickListener clickListener = new ButtonClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_assistant);
        // If the "data" extra is absent this is null, and loadData returns early, leaving the list
        // empty.
        order = (AppOrder) getIntent().getSerializableExtra("data");
        // initViews must run before loadData, because loadData and updateViews use
        // refreshListView, adapter and the footer views it creates.
        initViews();
        loadData();
    }

    private void initViews() {
        View titleLayout = findViewById(R.id.title_layout);
        TextView titleText = (TextView) titleLayout.findViewById(R.id.tv_title);
        titleText.setText("我的助理");
        findViewById(R.id.img_back).setOnClickListener(new FinishClickListener(this));
        refreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        // Only pull-down is enabled, which is why onPullUpToRefresh does nothing.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshListView.setOnRefreshListener(this);
        // Inflated without a parent because a view passed to addHeaderView or addFooterView must
        // not already have one.
        View headView = LayoutInflater.from(this).inflate(R.layout.headview_assistant, null);
        View footView = LayoutInflater.from(this).inflate(R.layout.footview_assistant, null);
        // The footer holds evaluationLayout, with the post button, and evaluationDetailLayout;
        // updateViews shows exactly one of them and fills the text views below from the order's
        // judgement.
        evaluationLayout = (LinearLayout) footView.findViewById(R.id.view_bottom_evaluation);
        evaluationDetailLayout = (LinearLayout) footView.findViewById(R.id.view_bottom_evaluation_detail);
        contentEdit = (EditText) footView.findViewById(R.id.edit_content);
        contentText = (TextView) footView.findViewById(R.id.tv_content);
        replyText = (TextView) footView.findViewById(R.id.tv_reply);
        replyTipsText = (TextView) footView.findViewById(R.id.tv_reply_tips);
        evaluationLayout.findViewById(R.id.btn_post).setOnClickListener(clickListener);
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setSelector(R.color.white);
        // Header and footer are added before setAdapter, because older Android versions throw if
        // they are added to a ListView that already has an adapter.
        listView.addHeaderView(headView);
        listView.addFooterView(footView);
        // The adapter also receives the order, which is null here when the extra was missing.
        adapter = new AssistantAdapter(this, items, order);
        listView.setAdapter(adapter);
    }

    private void loadData() {
        // Posted before the null check, so the refresh indicator is released one second later even
        // when nothing is loaded.
        refreshListView.postDelayed(new RefreshRunnable(this), 1000);
        // context is inherited from BaseActivity. With no order there is nothing to show, and
        // updateViews, which dereferences order, is skipped.
        if (context == null || order == null)
            return;
        // Cleared first so repeated pull-downs do not append duplicate rows; a state matching none
        // of the branches leaves the list empty, and updateViews still runs.
        items.clear();
        // Every branch adds the same five items in the same order (travel notice, photo shoot,
        // photo, design, pick-up) and differs only in the flags it sets; here only the travel
        // notice is marked visible.
        if (order.getState() == AppOrderState.submitted) {
            TravelNoticeItem travelNoticeItem = new TravelNoticeItem();
            travelNoticeItem.setVisible(true);
            travelNoticeItem.setShot(order.getShot());
            PhotoShotItem photoShotItem = new PhotoShotItem();
            DesignItem designItem = new DesignItem();
            PhotoItem photoItem = new PhotoItem();
            PickUpItem pickUpItem = new PickUpItem();
            items.add(travelNoticeItem);
            items.add(photoShotItem);
            items.add(photoItem);
            items.add(designItem);
            items.add(pickUpItem);
        } else if (order.getState() == AppOrderState.phototaken) {
            if (order.getSelectable()) {
                TravelNoticeItem travelNoticeItem = new TravelNoticeItem();
                travelNoticeItem.setShot(order.getShot());
                travelNoticeItem.setExpanded(true);
                PhotoShotItem photoShotItem = new PhotoShotItem();
                photoShotItem.setShot(order.getShot());
                photoShotItem.setWaiters(order.getWaiters());
                photoShotItem.setExpanded(true);
                PhotoItem photoItem = new PhotoItem();
                photoItem.setVisible(true);
                photoItem.setSelected(true);
                DesignItem designItem = new DesignItem();
                PickUpItem pickUpItem = new PickUpItem();
                items.add(travelNoticeItem);
                items.add(photoShotItem);
                items.add(photoItem);
                items.add(designItem);
                items.add(pickUpItem);
            } else {
                TravelNoticeItem travelNoticeItem = new TravelNoticeItem();
                travelNoticeItem.setShot(order.getShot());
                travelNoticeItem.setExpanded(true);
                PhotoShotItem photoShotItem = new PhotoShotItem();
                photoShotItem.setShot(order.getShot());
                photoShotItem.setWaiters(order.getWaiters());
                photoShotItem.setVisible(true);
                PhotoItem photoItem = new PhotoItem();
                DesignItem designItem = new DesignItem();
                PickUpItem pickUpItem = new PickUpItem();
                items.add(travelNoticeItem);
                items.add(photoShotItem);
                items.add(photoItem);
                items.add(designItem);
                items.add(pickUpItem);
            }
        } else if (order.getState() == AppOrderState.photoselected) {
            TravelNoticeItem travelNoticeItem = new TravelNoticeItem();
            travelNoticeItem.setExpanded(true);
            travelNoticeItem.setShot(order.getShot());
            PhotoShotItem photoShotItem = new PhotoShotItem();
            photoShotItem.setShot(order.getShot());
            photoShotItem.setWaiters(order.getWaiters());
            photoShotItem.setExpanded(true);
            PhotoItem photoItem = new PhotoItem();
            photoItem.setVisible(true);
            DesignItem designItem = new DesignItem();
            PickUpItem pickUpItem = new PickUpItem();
            items.add(travelNoticeItem);
            items.add(photoShotItem);
            items.add(photoItem);
            items.add(designItem);
            items.add(pickUpItem);
        } else if (order.getState() == AppOrderState.pagedesigned) {
            TravelNoticeItem travelNoticeItem = new TravelNoticeItem();
            travelNoticeItem.setExpanded(true);
            travelNoticeItem.setShot(order.getShot());
            PhotoShotItem photoShotItem = new PhotoShotItem();
            photoShotItem.setShot(order.getShot());
            photoShotItem.setWaiters(order.getWaiters());
            photoShotItem.setExpanded(true);
            PhotoItem photoItem = new PhotoItem();
            photoItem.setExpanded(true);
            DesignItem designItem = new DesignItem();
            designItem.setVisible(true);
            // Shown open, so its content can be tapped.
            designItem.setExpanded(true);
            designItem.setClickable(true);
            PickUpItem pickUpItem = new PickUpItem();
            items.add(travelNoticeItem);
            items.add(photoShotItem);
            items.add(photoItem);
            items.add(designItem);
            items.add(pickUpItem);
        } else if (order.getState() == AppOrderState.pageselected) {
            TravelNoticeItem travelNoticeItem = new TravelNoticeItem();
            travelNoticeItem.setExpanded(true);
            travelNoticeItem.setShot(order.getShot());
            PhotoShotItem photoShotItem = new PhotoShotItem();
            photoShotItem.setExpanded(true);
            photoShotItem.setShot(order.getShot());
            photoShotItem.setWaiters(order.getWaiters());
            PhotoItem photoItem = new PhotoItem();
            photoItem.setExpanded(true);
            DesignItem designItem = new DesignItem();
            designItem.setVisible(true);
            designItem.setExpanded(true);
            PickUpItem pickUpItem = new PickUpItem();
            items.add(travelNoticeItem);
            items.add(photoShotItem);
            items.add(photoItem);
            items.add(designItem);
            items.add(pickUpItem);
        } else if (order.getState() == AppOrderState.pickup) {
            TravelNoticeItem travelNoticeItem = new TravelNoticeItem();
            travelNoticeItem.setExpanded(true);
            travelNoticeItem.setShot(order.getShot());
            PhotoShotItem photoShotItem = new PhotoShotItem();
            photoShotItem.setExpanded(true);
            photoShotItem.setShot(order.getShot());
            photoShotItem.setWaiters(order.getWaiters());
            PhotoItem photoItem = new PhotoItem();
            photoItem.setExpanded(true);
            DesignItem designItem = new DesignItem();
            designItem.setExpanded(true);
            PickUpItem pickUpItem = new PickUpItem();
            pickUpItem.setPickUp(order.getPickUp());
            pickUpItem.setExpanded(true);
            pickUpItem.setVisible(true);
            items.add(travelNoticeItem);
            items.add(photoShotItem);
            items.add(photoItem);
            items.add(designItem);
            items.add(pickUpItem);
        } else if (order.getState() == AppOrderState.canceled) {
            TravelNoticeItem travelNoticeItem = new TravelNoticeItem();
            travelNoticeItem.setExpanded(false);
            travelNoticeItem.setShot(order.getShot());
            PhotoShotItem photoShotItem = new PhotoShotItem();
            photoShotItem.setExpanded(false);
            photoShotItem.setShot(order.getShot());
            photoShotItem.setWaiters(order.getWaiters());
            PhotoItem photoItem = new PhotoItem();
            photoItem.setExpanded(false);
            DesignItem designItem = new DesignItem();
            designItem.setExpanded(false);
            PickUpItem pickUpItem = new PickUpItem();
            pickUpItem.setExpanded(false);
            items.add(travelNoticeItem);
            items.add(photoShotItem);
            items.add(photoItem);
            items.add(designItem);
            items.add(pickUpItem);
        }
        updateViews();
    }

    /**
     * Package-visible so JudgeCallback can call it; it needs a non-null order, which loadData
     * checks before calling it.
     */
    final void updateViews() {
        // A judged order shows the detail panel and hides the input panel; an unjudged order shows
        // the reverse.
        if (order.getJudged()) {
            evaluationLayout.setVisibility(View.GONE);
            evaluationDetailLayout.setVisibility(View.VISIBLE);
        } else {
            evaluationLayout.setVisibility(View.VISIBLE);
            evaluationDetailLayout.setVisibility(View.GONE);
        }
        // With no judgement the texts keep whatever they last showed; an empty reply, as tested by
        // StringUtils.isEmpty, hides the reply tip but leaves replyText unchanged.
        if (order.getJudgement() != null) {
            contentText.setText(order.getJudgement().getContent());
            if (StringUtils.isEmpty(order.getJudgement().getReply())) {
                replyTipsText.setVisibility(View.GONE);
            } else {
                replyTipsText.setVisibility(View.VISIBLE);
                replyText.setText(order.getJudgement().getReply());
            }
        }
        // Needed because loadData refilled items in place, so the list must be told to redraw.
        adapter.notifyDataSetChanged();
    }

    final void submitJudgement() {
        // Sends the order id and the edit box text as typed, with no check for empty input here;
        // JudgeCallback handles the outcome and parses it through GsonParser.
        OrderApi.getInstance().submitJudge(order.getId(), contentEdit.getText().toString(), new JudgeCallback(this, new GsonParser()));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadData();
    }

    /**
     * Never triggered while the mode is PULL_FROM_START.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

}
