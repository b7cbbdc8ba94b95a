/*
 * Carries the uuids of chosen pictures as strings. The list starts empty and setPictureUuids
 * replaces it by reference.
 */
package com.bellerel.mk.second.servermode.order;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppOrderSelectPhoto implements Serializable {

    private static final long serialVersionUID = -2341013785762878746L;

    private List<String> pictureUuids = new ArrayList<String>();

    /**
     * @return pictureUuids
     */
    public List<String> getPictureUuids() {
        return pictureUuids;
    }

    /**
     * @param pictureUuids
     */ 
    public void setPictureUuids(List<String> pictureUuids) {
        this.pictureUuids = pictureUuids;
    }
}
