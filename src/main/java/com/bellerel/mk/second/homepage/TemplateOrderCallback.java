/*
 * Applies the order page response to MyTemplateFragment. It flattens the items of each order into
 * orderItems, maps each item to its order's id, keeps the first non-empty shop name, and calls
 * populateList. emptyView gets load state 0 after data arrives, 2 for a null or empty response,
 * and 3 on error.
 */
package com.bellerel.mk.second.homepage;

import android.view.View;

import com.bellerel.mk.general.common.StringUtils;
import com.bellerel.mk.general.callback.JsonCallback;
import com.bellerel.mk.second.servermode.order.AppOrder;
import com.bellerel.mk.second.servermode.order.AppOrderItem;
import com.bellerel.mk.second.servermode.order.AppOrderPaging;

class TemplateOrderCallback extends JsonCallback<AppOrderPaging> {

    final MyTemplateFragment owner;

    TemplateOrderCallback(MyTemplateFragment fragment, com.zhy.http.okhttp.callback.IGenericsSerializator parser) {
        super(parser);
        owner = fragment;
    }

    @Override
    public void onBefore(okhttp3.Request request, int i) {

    }

    @Override
    public void onAfter(int i) {

    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int i) {
        // On error the list and its items stay as they were.
        owner.emptyView.setLoadState(3);
        e.printStackTrace();
    }

    @Override
    public void onResponse(AppOrderPaging response, int i) {
        // A response counts as data only when it has at least one order; otherwise the current
        // list is left untouched.
        if (response != null && response.getOrders() != null && response.getOrders().size() > 0) {
            // orderItems is cleared before the new items are added, so a reload replaces the list
            // instead of appending to it.
            owner.orderItems.clear();
            for (AppOrder item : response.getOrders()) {
                owner.orderItems.addAll(item.getItems());
                // Each item keeps the id of its order, which the submit needs.
                for (AppOrderItem orderItem : item.getItems()) owner.orderIds.put(orderItem, item.getId());
                // The shop name is taken only while it is still empty, so the first order with a
                // named shop wins.
                if (item.getShop() != null && !StringUtils.isEmpty(item.getShop().getName()) && StringUtils.isEmpty(owner.shopName)) {
                    owner.shopName = item.getShop().getName();
                }
            }
            // The list is populated before it is made visible.
            owner.populateList();

            owner.emptyView.setLoadState(0);
            owner.listView.setVisibility(View.VISIBLE);
        } else {
            owner.emptyView.setLoadState(2);
        }
    }
}
