/*
 * Holds the shooting arrangements for an order: a time range, an address and a note, all exposed
 * through getters only.
 */
package com.bellerel.mk.second.servermode.order;

import com.bellerel.mk.second.servermode.base.DateRange;
import java.io.Serializable;

public class AppOrderShot implements Serializable {
    private DateRange shotTime;
    private String address;
    private String note;

    public DateRange getShotTime() {
        return shotTime;
    }

    public String getAddress() {
        return address;
    }

    public String getNote() {
        return note;
    }
}
