/*
 * Builds order-service URLs from AppConfig.baseUrl and posts JSON bodies through the inherited
 * postJson, with gson serializing the parameters; responses reach the caller only through the
 * callback it supplies.
 */
package com.bellerel.mk.second.assistant.api;

import com.bellerel.mk.general.base.AppConfig;
import com.bellerel.mk.general.base.HttpHelper;
import com.bellerel.mk.general.common.DateUtil;
import com.bellerel.mk.second.servermode.order.AppOrderFilter;
import com.bellerel.mk.second.servermode.order.AppOrderItem;

import java.util.HashMap;
import java.util.Map;

public class OrderApi extends HttpHelper {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static OrderApi instance = null;

    public static OrderApi getInstance() {
        if (instance == null) {
            instance = new OrderApi();
        }
        return instance;
    }

    private OrderApi() {

    }

    /**
     * 提交评价
     */
    public void submitJudge(String orderId, String judger, com.zhy.http.okhttp.callback.Callback callback) {
        Map<String, String> params = new HashMap<>();
        // orderId goes into the path as given. The body is a one-field JSON object holding the
        // text under "content".
        String url = AppConfig.baseUrl + "/orderservice/order/" + orderId + "/judge";
        params.put("content", judger);
        postJson(url, gson.toJson(params), callback);
    }

    /**
     * 查询order
     */
    public void queryOrders(com.zhy.http.okhttp.callback.Callback callback) {
        // When the expiry check is true the method returns before any request is made, so the
        // callback is never invoked.
        if (DateUtil.isExpired()) {
            return;
        }
        String url = AppConfig.baseUrl + "/orderservice/orders/query";
        AppOrderFilter filter = new AppOrderFilter();

        // Fixed query: the first page (page 0) of ten orders, newest by creation time first, with
        // a default filter as the body.
        url += "?page=0&page_size=10&sort_key=created&desc=TRUE";
        postJson(url, gson.toJson(filter), callback);
    }

    public void modifyItem(String orderId, AppOrderItem item, com.zhy.http.okhttp.callback.Callback callback) {
        String url = AppConfig.baseUrl + "/orderservice/order/" + orderId + "/item/modify";
        postJson(url, gson.toJson(item), callback);
    }

}
