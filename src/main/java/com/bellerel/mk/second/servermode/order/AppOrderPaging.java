/*
 * Wraps one page of orders and returns that list as held, which is null until it is filled.
 */
package com.bellerel.mk.second.servermode.order;

import java.io.Serializable;
import java.util.List;

public class AppOrderPaging implements Serializable {
    private List<AppOrder> orders;

    public List<AppOrder> getOrders() {
        return orders;
    }
}
