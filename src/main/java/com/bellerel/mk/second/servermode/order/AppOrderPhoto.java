/*
 * Photo-selection detail of an order: two counts and the pictures offered for choice.
 */
package com.bellerel.mk.second.servermode.order;

import java.io.Serializable;
import java.util.ArrayList;

public class AppOrderPhoto implements Serializable {

    private static final long serialVersionUID = -2341013785762878746L;

    /**
     * Integer counts that stay null until set; reading them into an int unboxes and throws on
     * null.
     */
    private Integer onOrderCount;

    private Integer selectedCount;

    /**
     * Starts empty; setPictures replaces the reference rather than copying, so the caller's list
     * becomes this object's list.
     */
    private ArrayList<AppSelectPicture> pictures = new ArrayList<AppSelectPicture>();

    /**
     * @return onOrderCount
     */
    public Integer getOnOrderCount() {
        return onOrderCount;
    }

    /**
     * @param onOrderCount
     */
    public void setOnOrderCount(Integer onOrderCount) {
        this.onOrderCount = onOrderCount;
    }

    /**
     * @return selectedCount
     */
    public Integer getSelectedCount() {
        return selectedCount;
    }

    /**
     * @param selectedCount
     */
    public void setSelectedCount(Integer selectedCount) {
        this.selectedCount = selectedCount;
    }

    /**
     * @return pictures
     */
    public ArrayList<AppSelectPicture> getPictures() {
        return pictures;
    }

    /**
     * @param pictures
     */
    public void setPictures(ArrayList<AppSelectPicture> pictures) {
        this.pictures = pictures;
    }

}
