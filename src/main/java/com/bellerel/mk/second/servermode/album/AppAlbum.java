/*
 * Serializable album record with a name, a creation string, a count and a list of selected
 * pictures.
 */
package com.bellerel.mk.second.servermode.album;

import com.bellerel.mk.second.servermode.order.AppSelectPicture;
import java.io.Serializable;
import java.util.ArrayList;

public class AppAlbum implements Serializable {
    private String name;
    private String created;
    /**
     * count is stored on its own and not derived from pics, so the two can differ.
     */
    private int count;
    /**
     * Starts as an empty list, so getPics returns a list until setPics replaces it, possibly with
     * null.
     */
    private ArrayList<AppSelectPicture> pics = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<AppSelectPicture> getPics() {
        return pics;
    }

    public void setPics(ArrayList<AppSelectPicture> pics) {
        this.pics = pics;
    }
}
