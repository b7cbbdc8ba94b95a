/*
 * One slot in an album layout, with a position index, a diy flag, a type string and optional text
 * and picture parts. Nothing in the class links the type value to which part is filled.
 */
package com.bellerel.mk.second.servermode.order;

import java.io.Serializable;

public class AlbumModelItem implements Serializable {
    private static final long serialVersionUID = -3846828335168597109L;

    /**
     * Known values for type; setType accepts any string.
     */
    public static final String TYPE_PICTURE = "picture";

    public static final String TYPE_TEXT = "text";

    private Integer index;

    private Boolean diy;

    /**
     * Plain string rather than an enum, so it compares against TYPE_PICTURE or TYPE_TEXT with
     * equals.
     */
    private String type;

    private AlbumModelItemText text;

    private AlbumModelItemPicture picture;

    /**
     * @return index
     */
    public Integer getIndex() {
        return index;
    }

    /**
     * @param index
     */
    public void setIndex(Integer index) {
        this.index = index;
    }

    /**
     * @return diy
     */
    public Boolean getDiy() {
        return diy;
    }

    /**
     * @param diy
     */
    public void setDiy(Boolean diy) {
        this.diy = diy;
    }

    /**
     * @return type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return text
     */
    public AlbumModelItemText getText() {
        return text;
    }

    /**
     * @param text
     */
    public void setText(AlbumModelItemText text) {
        this.text = text;
    }

    /**
     * @return picture
     */
    public AlbumModelItemPicture getPicture() {
        return picture;
    }

    /**
     * @param picture
     */
    public void setPicture(AlbumModelItemPicture picture) {
        this.picture = picture;
    }

}
