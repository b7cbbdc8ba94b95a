/*
 * Assistant step of type 1 whose shot supplies the start time, address and note shown by
 * AssistantAdapter; a null shot leaves them at layout text.
 */
package com.bellerel.mk.second.assistant.model;

import com.bellerel.mk.second.servermode.order.AppOrderShot;

public class TravelNoticeItem extends AssistantItem {

    private AppOrderShot shot;
    public TravelNoticeItem(){
        setType(1);
        setTitle("行程预告");
    }

    public AppOrderShot getShot() {
        return shot;
    }

    public void setShot(AppOrderShot shot) {
        this.shot = shot;
    }
}
