/*
 * Assistant step of type 2 holding the shot and the list of waiters; AssistantAdapter shows the
 * first four waiter names.
 */
package com.bellerel.mk.second.assistant.model;

import com.bellerel.mk.second.servermode.order.AppOrderShot;
import com.bellerel.mk.second.servermode.order.AppOrderWaiter;

import java.util.ArrayList;
import java.util.List;

public class PhotoShotItem extends AssistantItem {


    private AppOrderShot shot;
    /**
     * Starts as an empty list, so a bind with no waiters shows no names; passing null to
     * setWaiters would make that bind fail on size().
     */
    private List<AppOrderWaiter> waiters = new ArrayList<AppOrderWaiter>();
    public PhotoShotItem(){
        setType(2);
        setTitle("拍摄");
    }

    public void setShot(AppOrderShot shot) {
        this.shot = shot;
    }

    public List<AppOrderWaiter> getWaiters() {
        return waiters;
    }

    public void setWaiters(List<AppOrderWaiter> waiters) {
        this.waiters = waiters;
    }

}
