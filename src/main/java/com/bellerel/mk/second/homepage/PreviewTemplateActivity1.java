/*
 * Previews the pages of one order item's template at display size, with the shop name in a list
 * footer and an optional confirm button. loadModels first scales every model of the template, and
 * the pictures and texts on it, by that model's own scale factor. It then copies the models into
 * the list that JigsawPreviewAdapter draws. The confirm button is shown only when key_can_post is
 * true and sends the item through OrderApi.modifyItem.
 */
package com.bellerel.mk.second.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellerel.mk.R;
import com.bellerel.mk.general.base.BaseActivity;
import com.bellerel.mk.general.callback.GsonParser;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.second.assistant.api.OrderApi;
import com.bellerel.mk.second.homepage.adapter.JigsawPreviewAdapter;
import com.bellerel.mk.second.servermode.order.AlbumModelItem;
import com.bellerel.mk.second.servermode.order.AppOrderItem;
import com.bellerel.mk.second.servermode.order.OrderAlbumModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览模板页
 */
public class PreviewTemplateActivity1 extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    PullToRefreshListView refreshListView;
    private JigsawPreviewAdapter adapter;
    private String orderId;
    /**
     * JigsawPreviewAdapter is constructed with this list, so loadModels refills it in place rather
     * than replacing it.
     */
    private List<OrderAlbumModel> models = new ArrayList<>();
    private AppOrderItem orderItem;
    private Button confirmButton;
    private boolean canPost = false;
    private TextView shopText;
    private String shopName;
    private ListView listView;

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
        setContentView(R.layout.activity_preview_template1);
        orderItem = (AppOrderItem) getIntent().getSerializableExtra("key_data");
        orderId = getIntent().getStringExtra("key_id");
        canPost = getIntent().getBooleanExtra("key_can_post", false);
        shopName = getIntent().getStringExtra("key_shop");
        initViews();
        loadModels();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("预览版面");
        findViewById(R.id.img_back).setOnClickListener(clickListener);

        refreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        refreshListView.setOnRefreshListener(this);
        View footView = LayoutInflater.from(this).inflate(R.layout.footview_preveiw_template, null);
        shopText = (TextView) footView.findViewById(R.id.tv_shop);

        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setSelector(R.color.transparent);
        listView.addFooterView(footView);
        adapter = new JigsawPreviewAdapter(this, models);
        listView.setAdapter(adapter);

        confirmButton = (Button) findViewById(R.id.btn_sure);
        confirmButton.setOnClickListener(clickListener);
        // An item already confirmed is not posted again.
        confirmButton.setVisibility(canPost ? View.VISIBLE : View.GONE);

        // A missing key_shop extra gives a null name, which TextView shows as empty text.
        shopText.setText(shopName);
    }

    private void loadModels() {
        refreshListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshListView.onRefreshComplete();
            }
        }, 1000);
        // Scaling writes into the models inside orderItem itself. Each received item must be
        // scaled only once, and submitOrder later posts the scaled values.
        for (OrderAlbumModel model : orderItem.getTmpl().getModels()) {
            scaleModel(model);
        }
        // Clearing first makes the list mirror the template's models rather than adding to earlier
        // contents.
        models.clear();
        models.addAll(orderItem.getTmpl().getModels());
        adapter.notifyDataSetChanged();
    }

    // 按版面的缩放比例换算版面及其图片、文字的尺寸和位置
    private void scaleModel(OrderAlbumModel item) {
        item.setHeight((int) (item.getHeight() * item.getScale()));
        item.setWidth((int) (item.getWidth() * item.getScale()));
        if (item.getItems() != null) {
            for (AlbumModelItem i : item.getItems()) {
                // getType must be non-null for every item, since equals is called on it directly.
                if (i.getType().equals("picture")) {
                    i.getPicture().setHeight((int) (i.getPicture().getHeight() * item.getScale()));
                    i.getPicture().setWidth((int) (i.getPicture().getWidth() * item.getScale()));
                    i.getPicture().setX((int) (i.getPicture().getX() * item.getScale()));
                    i.getPicture().setY((int) (i.getPicture().getY() * item.getScale()));
                    i.getPicture().setVheight((int) (i.getPicture().getVheight() * item.getScale()));
                    i.getPicture().setVwidth((int) (i.getPicture().getVwidth() * item.getScale()));
                    i.getPicture().setVx((int) (i.getPicture().getVx() * item.getScale()));
                    i.getPicture().setVy((int) (i.getPicture().getVy() * item.getScale()));
                } else if (i.getType().equals("text")) {
                    i.getText().setX((int) (i.getText().getX() * item.getScale()));
                    i.getText().setY((int) (i.getText().getY() * item.getScale()));
                }
            }
        }
    }

    /**
     * Posts orderItem including the sizes and positions that scaleModel changed.
     */
    final void submitOrder() {
        OrderApi.getInstance().modifyItem(orderId, orderItem, new PreviewTemplate1SubmitCallback(this, new GsonParser()));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
