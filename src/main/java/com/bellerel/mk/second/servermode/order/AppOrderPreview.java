/*
 * Preview detail of an order: a list of AppSelectPicture that starts empty and is replaced by
 * reference in setPictures.
 */
package com.bellerel.mk.second.servermode.order;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppOrderPreview implements Serializable {

    private static final long serialVersionUID = -2341013785762878746L;

    private List<AppSelectPicture> pictures = new ArrayList<AppSelectPicture>();

    /**
     * @return pictures
     */
    public List<AppSelectPicture> getPictures() {
        return pictures;
    }

    /**
     * @param pictures
     */
    public void setPictures(List<AppSelectPicture> pictures) {
        this.pictures = pictures;
    }

}
