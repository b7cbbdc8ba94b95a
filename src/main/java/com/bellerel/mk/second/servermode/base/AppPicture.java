/*
 * Serializable picture record with a uuid, name, url and optional size; uuid has no setter here.
 */
package com.bellerel.mk.second.servermode.base;

import java.io.Serializable;

public class AppPicture implements Serializable {
    private String uuid;
    private String name;
    private String url;
    /**
     * Width and height are boxed, so null means no size is known and must be checked before
     * unboxing.
     */
    private Integer width;
    private Integer height;

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }
}
