/*
 * Assistant step of type 4 whose clickable flag, false by default, decides whether
 * AssistantAdapter attaches the tap listener to its content.
 */
package com.bellerel.mk.second.assistant.model;

public class DesignItem extends AssistantItem {
    public boolean clickable = false;

    public DesignItem() {
        setTitle("看设计");
        setType(4);
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }
}
