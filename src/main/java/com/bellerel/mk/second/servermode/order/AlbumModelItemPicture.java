/*
 * Placement data for a picture in a layout: image references, a box (x, y, width, height), a
 * width/height scale, rotation, mirroring, and a second box with v-prefixed fields. Coordinates
 * are stored as int but several accessors use Integer, so values are boxed on read and unboxed on
 * write. getRotate and getReverse supply defaults when their fields are unset.
 */
package com.bellerel.mk.second.servermode.order;

import android.util.Log;

import java.io.Serializable;
import java.math.BigDecimal;

public class AlbumModelItemPicture implements Serializable {

    private static final long serialVersionUID = 7780386747983742569L;

    public final static String PART_PICTURE = "picture";

    private String master;

    private String thumb;

    private int x;

    private int y;

    private int width;

    private int height;

    private BigDecimal whscale;

    private BigDecimal rotate;

    private Boolean reverse;

    private Boolean limitVisible;

    private int vx;

    private int vy;

    private int vwidth;

    private int vheight;

    public String getMaster() {
        return master;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * Setters that take Integer (x, y, vx, vy, vwidth, vheight) unbox into an int field, so
     * passing null throws NullPointerException. Unset fields read as 0, never null.
     */
    public Integer getX() {
        return x;
    }

    public void setX(Integer x) {
        this.x = x;
    }

    public Integer getY() {
        return y;
    }

    public void setY(Integer y) {
        this.y = y;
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
        // Logs the current master value and the new height at warn level before storing. If master
        // has not been set yet, the log shows null.
        Log.w("layout", "====master==" + master);
        Log.w("layout", "====height==" + height);
        this.height = height;
    }

    public BigDecimal getWhscale() {
        return whscale;
    }

    public void setWhscale(BigDecimal whscale) {
        this.whscale = whscale;
    }

    public BigDecimal getRotate() {
        // An unset rotate reads as BigDecimal.ZERO, so callers can do arithmetic without a null
        // check.
        return rotate == null ? BigDecimal.ZERO : rotate;
    }

    public void setRotate(BigDecimal rotate) {
        this.rotate = rotate;
    }

    public Boolean getReverse() {
        // An unset reverse reads as false.
        return reverse == null ? false : reverse;
    }

    public void setReverse(Boolean reverse) {
        this.reverse = reverse;
    }

    public Boolean getLimitVisible() {
        // Unlike reverse, this returns the raw field, which may be null.
        return limitVisible;
    }

    public void setLimitVisible(Boolean limitVisible) {
        this.limitVisible = limitVisible;
    }

    public Integer getVx() {
        return vx;
    }

    public void setVx(Integer vx) {
        this.vx = vx;
    }

    public Integer getVy() {
        return vy;
    }

    public void setVy(Integer vy) {
        this.vy = vy;
    }

    public Integer getVwidth() {
        return vwidth;
    }

    public void setVwidth(Integer vwidth) {
        this.vwidth = vwidth;
    }

    public Integer getVheight() {
        return vheight;
    }

    public void setVheight(Integer vheight) {
        this.vheight = vheight;
    }

}
