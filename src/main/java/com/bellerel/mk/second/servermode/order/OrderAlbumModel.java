/*
 * Describes one album page layout: its name, pixel width and height, two scale factors, a
 * background image, the generic items on the page and the picture slots. Width, height, the app
 * scale and the picture list can be changed after creation, while the name, the scale, the
 * background and the items have getters only. The item list has no default and stays null until
 * filled, but the picture list starts empty.
 */
package com.bellerel.mk.second.servermode.order;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderAlbumModel implements Serializable {
    private String name;
    private int width;
    private int height;
    private float scale;
    private float appscale;
    private String bgImage;
    private List<AlbumModelItem> items;
    /**
     * Starts empty so a new model never returns null here, yet setPics swaps in the caller's own
     * list object, and later edits through either reference show in both.
     */
    private ArrayList<AlbumModelItemPicture> pics = new ArrayList<>();

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getScale() {
        return scale;
    }

    /**
     * Kept separate from scale, and unlike scale it has a setter, so it can be changed on its own
     * at runtime.
     */
    public float getAppscale() {
        return appscale;
    }

    public void setAppscale(float appscale) {
        this.appscale = appscale;
    }

    public String getBgImage() {
        return bgImage;
    }

    public List<AlbumModelItem> getItems() {
        return items;
    }

    public ArrayList<AlbumModelItemPicture> getPics() {
        return pics;
    }

    public void setPics(ArrayList<AlbumModelItemPicture> pics) {
        this.pics = pics;
    }
}
