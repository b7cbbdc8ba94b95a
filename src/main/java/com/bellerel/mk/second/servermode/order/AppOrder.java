/*
 * Client-side view of an order: shop, state, flags for each stage, per-stage detail objects, an
 * item list and a waiter list. Some Boolean getters turn null into false and others return the raw
 * field, so callers must check which kind they use. The PART_ constants name sections of an order,
 * and PART_ALL joins them into one comma-separated list.
 */
package com.bellerel.mk.second.servermode.order;

import com.bellerel.mk.general.common.DateUtil;
import com.bellerel.mk.second.servermode.base.IdName;
import com.bellerel.mk.second.servermode.photoshow.AppPhotoShow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppOrder implements Serializable {

    private static final long serialVersionUID = 2338827766203471004L;

    public static final String PART_ITEMS = "items";

    public static final String PART_WAITERS = "waiters";

    public static final String PART_PHOTO_PICTURES = "photo.pictures";

    public static final String PART_SHOT = "shot";

    public static final String PART_PICKUP = "pickup";

    public static final String PART_CANCEL = "cancel";

    public static final String PART_JUDGEMENT = "judgement";

    public static final String PART_PROCESS = "process";

    /**
     * Joins to "items,waiters,photo.pictures,shot,pickup,cancel,judgement,process". Adding a new
     * PART_ constant does not extend this list by itself.
     */
    public static final String PART_ALL = PART_ITEMS + "," + PART_WAITERS + "," + PART_PHOTO_PICTURES + "," + PART_SHOT + "," + PART_PICKUP
            + "," + PART_CANCEL + "," + PART_JUDGEMENT + "," + PART_PROCESS;

    private String id;

    private IdName shop;

    /**
     * One of the seven AppOrderState values, or null when unset.
     */
    private AppOrderState state;

    private Boolean shotRead;

    private Boolean canPreview;

    private Boolean selectable;

    private Boolean judged;

    private Boolean replied;

    private AppOrderShot shot;

    private AppOrderPreview preview;

    private AppOrderPhoto selectPhoto;

    private AppOrderPickUp pickUp;

    private AppOrderJudgement judgement;

    private Boolean produced;

    private Boolean confirmDesigned;

    private AppPhotoShow photoShow;

    private Boolean notice;

    private String created;

    /**
     * Package-private, unlike the other fields. Both lists start empty, but the setters store
     * whatever list they get, including null.
     */
    List<AppOrderItem> items = new ArrayList<AppOrderItem>();

    private List<AppOrderWaiter> waiters = new ArrayList<AppOrderWaiter>();

    /**
     * @return id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return shop
     */
    public IdName getShop() {
        return shop;
    }

    /**
     * @param shop
     */
    public void setShop(IdName shop) {
        this.shop = shop;
    }

    /**
     * @return state
     */
    public AppOrderState getState() {
        return state;
    }

    /**
     * @param state
     */
    public void setState(AppOrderState state) {
        this.state = state;
    }

    /**
     * @return shotRead
     */
    public Boolean getShotRead() {
        // Returns the raw field, so this may be null. The same is true of replied, confirmDesigned
        // and notice.
        return shotRead;
    }

    /**
     * @param shotRead
     */
    public void setShotRead(Boolean shotRead) {
        this.shotRead = shotRead;
    }

    /**
     * @return canPreview
     */
    public Boolean getCanPreview() {
        // A null field reads as false. The same applies to selectable, judged and produced.
        return canPreview == null ? false : canPreview;
    }

    /**
     * @param canPreview
     */
    public void setCanPreview(Boolean canPreview) {
        this.canPreview = canPreview;
    }

    /**
     * @return selectable
     */
    public Boolean getSelectable() {
        return selectable == null ? false : selectable;
    }

    /**
     * @param selectable
     */
    public void setSelectable(Boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * @return judged
     */
    public Boolean getJudged() {
        return judged == null ? false : judged;
    }

    /**
     * @param judged
     */
    public void setJudged(Boolean judged) {
        this.judged = judged;
    }

    /**
     * @return replied
     */
    public Boolean getReplied() {
        return replied;
    }

    /**
     * @param replied
     */
    public void setReplied(Boolean replied) {
        this.replied = replied;
    }

    /**
     * @return shot
     */
    public AppOrderShot getShot() {
        return shot;
    }

    /**
     * @param shot
     */
    public void setShot(AppOrderShot shot) {
        this.shot = shot;
    }

    /**
     * @return preview
     */
    public AppOrderPreview getPreview() {
        return preview;
    }

    /**
     * @param preview
     */
    public void setPreview(AppOrderPreview preview) {
        this.preview = preview;
    }

    /**
     * @return selectPhoto
     */
    public AppOrderPhoto getSelectPhoto() {
        return selectPhoto;
    }

    /**
     * @param selectPhoto
     */
    public void setSelectPhoto(AppOrderPhoto selectPhoto) {
        this.selectPhoto = selectPhoto;
    }

    /**
     * @return pickUp
     */
    public AppOrderPickUp getPickUp() {
        return pickUp;
    }

    /**
     * @param pickUp
     */
    public void setPickUp(AppOrderPickUp pickUp) {
        this.pickUp = pickUp;
    }

    /**
     * @return judgement
     */
    public AppOrderJudgement getJudgement() {
        return judgement;
    }

    /**
     * @param judgement
     */
    public void setJudgement(AppOrderJudgement judgement) {
        this.judgement = judgement;
    }

    /**
     * @return items
     */
    public List<AppOrderItem> getItems() {
        // Returns the live list, so changes made by the caller change this order.
        return items;
    }

    /**
     * @param items
     */
    public void setItems(List<AppOrderItem> items) {
        this.items = items;
    }

    /**
     * @return waiters
     */
    public List<AppOrderWaiter> getWaiters() {
        return waiters;
    }

    /**
     * @param waiters
     */
    public void setWaiters(List<AppOrderWaiter> waiters) {
        this.waiters = waiters;
    }

    /**
     * @return produced
     */
    public Boolean getProduced() {
        return produced == null ? false : produced;
    }

    /**
     * @param produced
     */
    public void setProduced(Boolean produced) {
        this.produced = produced;
    }

    /**
     * @return confirmDesigned
     */
    public Boolean getConfirmDesigned() {
        return confirmDesigned;
    }

    /**
     * @param confirmDesigned
     */
    public void setConfirmDesigned(Boolean confirmDesigned) {
        this.confirmDesigned = confirmDesigned;
    }

    public Boolean getNotice() {
        return notice;
    }

    public void setNotice(Boolean notice) {
        this.notice = notice;
    }

    /**
     * @return photoShow
     */
    public AppPhotoShow getPhotoShow() {
        return photoShow;
    }

    /**
     * @param photoShow
     */
    public void setPhotoShow(AppPhotoShow photoShow) {
        this.photoShow = photoShow;
    }

    public String getCreated() {
        // Passes the stored string through DateUtil.normalizeDate on every read. The raw value
        // from setCreated is kept unchanged.
        return DateUtil.normalizeDate(created);
    }

    public void setCreated(String created) {
        this.created = created;
    }

}
