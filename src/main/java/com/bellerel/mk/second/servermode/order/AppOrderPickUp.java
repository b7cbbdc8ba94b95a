/*
 * Pickup detail of an order: a time as text, a time as Date, and a note.
 */
package com.bellerel.mk.second.servermode.order;

import java.io.Serializable;
import java.util.Date;

public class AppOrderPickUp implements Serializable {

    private static final long serialVersionUID = -2341013785762878746L;

    private String pickUpTime;

    /**
     * Set separately from pickUpTime; no setter keeps the two forms in step.
     */
    private Date pickUpTimeDate;

    private String pickUpNote;

    /**
     * @return pickUpTimeDate
     */
    public Date getPickUpTimeDate() {
        return pickUpTimeDate;
    }

    /**
     * @param pickUpTimeDate
     */
    public void setPickUpTimeDate(Date pickUpTimeDate) {
        this.pickUpTimeDate = pickUpTimeDate;
    }

    public String getPickUpTime() {
        return pickUpTime;
    }

    public String getPickUpNote() {
        return pickUpNote;
    }

    public void setPickUpNote(String pickUpNote) {
        this.pickUpNote = pickUpNote;
    }

    public void setPickUpTime(String pickUpTime) {
        this.pickUpTime = pickUpTime;
    }

}
