/*
 * Assistant step of type 5 holding pick-up data; AssistantAdapter has no branch for type 5, so
 * this row renders empty.
 */
package com.bellerel.mk.second.assistant.model;

import com.bellerel.mk.second.servermode.order.AppOrderPickUp;

public class PickUpItem extends AssistantItem {
    private AppOrderPickUp pickUp;
    public PickUpItem(){
        setTitle("取件");
        setType(5);
    }

    public void setPickUp(AppOrderPickUp pickUp) {
        this.pickUp = pickUp;
    }
}
