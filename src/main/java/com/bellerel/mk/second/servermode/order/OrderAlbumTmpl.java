/*
 * Names an album template and holds its ordered list of page models, returned as held and null
 * until filled.
 */
package com.bellerel.mk.second.servermode.order;

import java.io.Serializable;
import java.util.List;

public class OrderAlbumTmpl implements Serializable {
    private String name;
    private List<OrderAlbumModel> models;

    public String getName() {
        return name;
    }

    public List<OrderAlbumModel> getModels() {
        return models;
    }
}
