/*
 * Lists the items of an album order taken from the intent and lets the user open each item for DIY
 * editing. After the views are built, fillPictureModels collects the customisable picture slots of
 * each item's template and hands that list to every page model of the template, then redraws.
 * Tapping a row starts MyDIYmodeListActivity for a result, passing the item, the order id and the
 * shop name. When that returns OK, onActivityResult copies the returned state onto the item with
 * the same uuid and refreshes the list.
 */
package com.bellerel.mk.second.homepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellerel.mk.R;
import com.bellerel.mk.general.base.BaseActivity;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.second.homepage.adapter.OrderItemAdapter;
import com.bellerel.mk.second.servermode.order.AlbumModelItem;
import com.bellerel.mk.second.servermode.order.AlbumModelItemPicture;
import com.bellerel.mk.second.servermode.order.AppOrderItem;
import com.bellerel.mk.second.servermode.order.OrderAlbumModel;
import com.bellerel.mk.second.servermode.order.OrderAlbumTmpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的模板页
 */
public class MyTemplateActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    public ListView listView;
    OrderItemAdapter adapter;
    PullToRefreshListView refreshListView;
    private boolean hasLocalEdits = false;
    private String orderId;
    private String shopName;
    /**
     * The same list is given to OrderItemAdapter and changed in place later. Both
     * fillPictureModels and onActivityResult iterate it without a null check, so the key_data
     * extra must be present.
     */
    private List<AppOrderItem> orderItems;
    private SafeClickListener clickListener = new SafeClickListener() {
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.tv_right:
                    break;
                case R.id.img_back:
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_template);
        // Unchecked cast: the extra must be a serializable List of AppOrderItem.
        orderItems = (List<AppOrderItem>) getIntent().getSerializableExtra("key_data");
        orderId = getIntent().getStringExtra("key_order_id");
        shopName = getIntent().getStringExtra("key_shop");
        initViews();
        fillPictureModels();
    }

    private void initViews() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("影楼设计");
        TextView rightBtn = (TextView) findViewById(R.id.tv_right);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("立即制作");
        rightBtn.setOnClickListener(clickListener);
        rightBtn.setVisibility(View.GONE);
        findViewById(R.id.img_back).setOnClickListener(clickListener);

        refreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        // Pull gestures are disabled. The refresh callbacks remain only to satisfy
        // OnRefreshListener2.
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        refreshListView.setOnRefreshListener(this);
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setSelector(R.color.white);
        adapter = new OrderItemAdapter(this, orderItems, shopName);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
    }

    /**
     * Example: a template has two models. The first holds two diy pictures and one fixed picture,
     * and the second holds one diy picture. The result is a three-element list, and both models
     * receive that same list.
     */
    private void fillPictureModels() {
        refreshListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshListView.onRefreshComplete();
            }
        }, 1000);

        for (AppOrderItem item : orderItems) {
            //收集模板中可自定义(diy)的图片模型，再交给每个版面
            if (item != null) {
                OrderAlbumTmpl tmpl = item.getTmpl();
                if (tmpl != null) {
                    ArrayList<AlbumModelItemPicture> pictures = new ArrayList<>();
                    for (OrderAlbumModel model : tmpl.getModels()) {
                        if (model.getItems() != null) {
                            for (AlbumModelItem modelItem : model.getItems()) {
                                // Only items of type "picture" flagged diy are copied. Text items
                                // and fixed pictures are skipped.
                                if ("picture".equals(modelItem.getType()) && modelItem.getDiy()) {
                                    // A new object is filled field by field, so the collected
                                    // slots are separate from the template's own picture objects.
                                    AlbumModelItemPicture image = new AlbumModelItemPicture();
                                    image.setX(modelItem.getPicture().getX());
                                    image.setY(modelItem.getPicture().getY());
                                    image.setWidth(modelItem.getPicture().getWidth());
                                    image.setHeight(modelItem.getPicture().getHeight());
                                    image.setRotate(modelItem.getPicture().getRotate());
                                    image.setReverse(modelItem.getPicture().getReverse());
                                    image.setVx(modelItem.getPicture().getVx());
                                    image.setVy(modelItem.getPicture().getVy());
                                    image.setVheight(modelItem.getPicture().getVheight());
                                    image.setVwidth(modelItem.getPicture().getVwidth());
                                    image.setThumb(modelItem.getPicture().getThumb());
                                    image.setMaster(modelItem.getPicture().getMaster());
                                    image.setLimitVisible(modelItem.getPicture().getLimitVisible());
                                    image.setWhscale(modelItem.getPicture().getWhscale());
                                    pictures.add(image);
                                }
                            }
                        }
                    }
                    // This second pass starts only after every model was scanned. Each model
                    // therefore gets slots from all models of the template, and every model shares
                    // one list instance.
                    for (OrderAlbumModel model : tmpl.getModels()) {
                        model.setPics(pictures);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fillPictureModels();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this, MyDIYmodeListActivity.class);

        // position minus 1 skips the loading header that PullToRefreshListView places at position
        // 0.
        intent.putExtra("key_diy_albumtmpl", orderItems.get(position - 1));
        intent.putExtra("key_order_id", orderId);
        intent.putExtra("key_shop", shopName);
        // Request code 1 is the case handled in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        // Only the returned item's state is copied over. The match is by uuid,
                        // null entries are skipped, and the loop stops at the first match.
                        AppOrderItem item = (AppOrderItem) data.getSerializableExtra("data");
                        //重绘
                        for (AppOrderItem orderItem : orderItems) {
                            if (orderItem != null && orderItem.getUuid().equals(item.getUuid())) {
                                orderItem.setState(item.getState());
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
