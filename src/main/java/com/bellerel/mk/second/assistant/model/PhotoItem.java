/*
 * Assistant step of type 3 with a selected flag that starts false.
 */
package com.bellerel.mk.second.assistant.model;

public class PhotoItem extends AssistantItem {
    private boolean selected = false;
    public PhotoItem() {
        setTitle("选相片");
        setType(3);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
