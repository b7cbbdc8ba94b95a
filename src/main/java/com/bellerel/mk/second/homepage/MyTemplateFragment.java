/*
 * Lists the items of the user's orders and refreshes them on pull-down. loadOrders queries
 * OrderApi, and TemplateOrderCallback fills orderItems, orderIds and shopName before calling
 * populateList. populateList gathers each template's DIY picture slots into one list shared by all
 * its models, then binds a new adapter. Tapping a row opens MyDIYmodeListActivity with that item,
 * its order id and the shop name.
 */
package com.bellerel.mk.second.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellerel.mk.R;
import com.bellerel.mk.general.base.BaseFragment;
import com.bellerel.mk.general.callback.GsonParser;
import com.bellerel.mk.general.view.CustomView;
import com.bellerel.mk.second.assistant.api.OrderApi;
import com.bellerel.mk.second.homepage.adapter.OrderItemAdapter;
import com.bellerel.mk.second.servermode.order.AlbumModelItem;
import com.bellerel.mk.second.servermode.order.AlbumModelItemPicture;
import com.bellerel.mk.second.servermode.order.AppOrderItem;
import com.bellerel.mk.second.servermode.order.OrderAlbumModel;
import com.bellerel.mk.second.servermode.order.OrderAlbumTmpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyTemplateFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Items from all orders, flattened in response order; the adapter and the row-tap handler both
     * index into this list.
     */
    ArrayList<AppOrderItem> orderItems = new ArrayList<>();
    /**
     * Maps each item to the id of the order that holds it; lookups use the same item objects
     * stored in orderItems.
     */
    Map<AppOrderItem, String> orderIds = new HashMap<>();

    PullToRefreshListView refreshListView;
    public ListView listView;
    public CustomView emptyView;
    private OrderItemAdapter adapter;
    /**
     * The first non-empty shop name seen in a response; once set, later responses do not change
     * it.
     */
    String shopName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.fragment_my_template, null);
        initViews(contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadOrders();
    }

    private void initViews(ViewGroup contentView) {

        emptyView = (CustomView) contentView.findViewById(R.id.customView);

        refreshListView = (PullToRefreshListView) contentView.findViewById(R.id.pullToRefreshListView);
        // Only pull-down refresh is enabled, so the pull-up handler below is never used for
        // loading.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshListView.setOnRefreshListener(this);
        listView = refreshListView.getRefreshableView();
        // The list stays hidden until the callback has data; until then emptyView shows the load
        // state.
        listView.setVisibility(View.GONE);
        listView.setDividerHeight(0);
        View view = getActivity().getLayoutInflater().inflate(R.layout.footview_default, null);
        // The footer is added as not selectable, so taps on it do not reach onItemClick.
        listView.addFooterView(view, null, false);
        listView.setSelector(R.color.white);
    }

    private void loadOrders() {
        OrderApi.getInstance().queryOrders(new TemplateOrderCallback(this, new GsonParser()));
    }

    final void populateList() {
        // The refresh view's onRefreshComplete() is posted 1000 ms later on every load.
        refreshListView.postDelayed(new TemplateFragmentRefreshRunnable(this), 1000);
        for (AppOrderItem item : orderItems) {
            if (item != null) {
                OrderAlbumTmpl tmpl = item.getTmpl();
                if (tmpl != null) {
                    // Collect copies of all DIY picture slots and share them with every model of the template
                    ArrayList<AlbumModelItemPicture> pics = new ArrayList<>();
                    for (OrderAlbumModel model : tmpl.getModels()) {
                        if (model.getItems() != null) {
                            for (AlbumModelItem modelItem : model.getItems()) {
                                // The null-safe equals tolerates a null type, and only slots
                                // marked DIY are collected.
                                if ("picture".equals(modelItem.getType()) && modelItem.getDiy()) {
                                    // A new picture object is filled field by field from the slot,
                                    // so the shared list does not hold the model's own picture
                                    // objects.
                                    AlbumModelItemPicture pic = new AlbumModelItemPicture();
                                    pic.setX(modelItem.getPicture().getX());
                                    pic.setY(modelItem.getPicture().getY());
                                    pic.setWidth(modelItem.getPicture().getWidth());
                                    pic.setHeight(modelItem.getPicture().getHeight());

                                    pic.setRotate(modelItem.getPicture().getRotate());
                                    pic.setReverse(modelItem.getPicture().getReverse());
                                    pic.setVx(modelItem.getPicture().getVx());
                                    pic.setVy(modelItem.getPicture().getVy());
                                    pic.setVheight(modelItem.getPicture().getVheight());
                                    pic.setVwidth(modelItem.getPicture().getVwidth());
                                    pic.setThumb(modelItem.getPicture().getThumb());
                                    pic.setMaster(modelItem.getPicture().getMaster());
                                    pic.setLimitVisible(modelItem.getPicture().getLimitVisible());
                                    pic.setWhscale(modelItem.getPicture().getWhscale());
                                    pics.add(pic);
                                }
                            }
                        }
                    }
                    // Every model of the template gets the same list object; PopupSelectListener
                    // passes it to SelectPictureActivity, so each page offers the slots of all
                    // pages.
                    for (OrderAlbumModel model : tmpl.getModels()) {
                        model.setPics(pics);
                    }
                }
            }
        }
        // A new adapter is created on each load instead of the old one being reused.
        adapter = new OrderItemAdapter(getActivity(), orderItems, shopName);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), MyDIYmodeListActivity.class);

        // Row positions are offset by one, so position 1 opens orderItems index 0.
        intent.putExtra("key_diy_albumtmpl", orderItems.get(position - 1));
        intent.putExtra("key_order_id", orderIds.get(orderItems.get(position - 1)));
        intent.putExtra("key_shop", shopName);
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

}
