/*
 * Previews each page of one order item's template as a titled image. When the key_can_post extra
 * is true, it also shows a confirm button that sends the item back to the server. onCreate reads
 * the item, the order id and the flag, builds the list in initViews, and then loadItems fills the
 * items list and notifies the adapter. Submitting calls OrderApi.modifyItem with a
 * PreviewTemplateSubmitCallback built on a GsonParser.
 */
package com.bellerel.mk.second.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellerel.mk.R;
import com.bellerel.mk.general.base.AppConfig;
import com.bellerel.mk.general.base.BaseActivity;
import com.bellerel.mk.general.callback.GsonParser;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.second.assistant.api.OrderApi;
import com.bellerel.mk.second.homepage.adapter.TemplatePreviewAdapter;
import com.bellerel.mk.second.servermode.order.AppOrderItem;
import com.bellerel.mk.second.servermode.order.OrderAlbumModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览模板页
 */
public class PreviewTemplateActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    PullToRefreshListView refreshListView;
    private TemplatePreviewAdapter adapter;
    private ListView listView;
    private String orderId;
    /**
     * Passed to TemplatePreviewAdapter at construction and appended to by loadItems.
     */
    private List<TemplatePreviewAdapter.TemplateItem> items = new ArrayList<>();
    private AppOrderItem orderItem;
    private Button confirmButton;
    /**
     * Defaults to false when the extra is missing, which hides the confirm button.
     */
    private boolean canPost = false;
    private SafeClickListener clickListener = new SafeClickListener() {
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.img_back:
                    finish();
                    break;
                case R.id.btn_sure:
                    submitOrder();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_template);
        orderItem = (AppOrderItem) getIntent().getSerializableExtra("key_data");
        orderId = getIntent().getStringExtra("key_id");
        canPost = getIntent().getBooleanExtra("key_can_post", false);
        initViews();
        loadItems();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("预览版面");
        findViewById(R.id.img_back).setOnClickListener(clickListener);

        refreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        refreshListView.setOnRefreshListener(this);
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setSelector(R.color.white);
        adapter = new TemplatePreviewAdapter(this, items);
        listView.setAdapter(adapter);

        confirmButton = (Button) findViewById(R.id.btn_sure);
        confirmButton.setOnClickListener(clickListener);

        if (canPost) {
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            confirmButton.setVisibility(View.GONE);
        }
    }

    private void loadItems() {
        refreshListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshListView.onRefreshComplete();
            }
        }, 1000);

        // Items are appended without clearing first. This relies on loadItems running once per
        // screen, as it does from onCreate.
        for (OrderAlbumModel model : orderItem.getTmpl().getModels()) {
            // TemplateItem is an inner class of the adapter, so it must be created through an
            // adapter instance.
            TemplatePreviewAdapter.TemplateItem item = adapter.new TemplateItem();
            // The path is built, not looked up. Example: order id "42" and model name "p1" give
            // AppConfig.photoDir + "42/p1.jpg".
            String path = AppConfig.photoDir + orderId + "/" + model.getName() + ".jpg";
            item.setImageUrl(path);
            item.setTitle(model.getName());
            items.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    final void submitOrder() {
        // Sends orderItem exactly as it was received, since this screen does not change it.
        OrderApi.getInstance().modifyItem(orderId, orderItem, new PreviewTemplateSubmitCallback(this, new GsonParser()));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
