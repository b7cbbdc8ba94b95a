/*
 * Holds one order entry: an identity, a state string and the album template it uses. Only the
 * state can be changed after creation.
 */
package com.bellerel.mk.second.servermode.order;

import java.io.Serializable;

public class AppOrderItem implements Serializable {
    private String uuid;
    private String state;
    private OrderAlbumTmpl tmpl;

    public String getUuid() {
        return uuid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public OrderAlbumTmpl getTmpl() {
        return tmpl;
    }
}
