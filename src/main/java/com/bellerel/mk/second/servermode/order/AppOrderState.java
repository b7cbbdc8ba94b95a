/*
 * Seven order states, each with a display caption. Declaration order fixes ordinal() and
 * compareTo, from submitted through canceled, so reordering constants changes any ordering based
 * on them.
 */
package com.bellerel.mk.second.servermode.order;

import java.io.Serializable;

public enum AppOrderState implements Serializable {

    submitted("已提交 "),

    phototaken("已拍照 "),

    photoselected("已选片 "),

    pagedesigned("已设计 "),

    pageselected("已选版面 "),

    pickup("已取件"),

    canceled("已取消");

    private String caption;

    private AppOrderState(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return this.caption;
    }

}
