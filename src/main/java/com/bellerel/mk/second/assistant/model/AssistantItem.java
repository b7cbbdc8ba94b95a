/*
 * Base model for one assistant step. Subclasses fix type and title in their constructors, and
 * AssistantAdapter uses type to pick the row layout and expanded to choose between detail and tip.
 */
package com.bellerel.mk.second.assistant.model;

public class AssistantItem {
    //1.行程预告2.拍摄3.选相片4.看设计
    private int type;
    private String title;
    private boolean visible = true;
    /**
     * Starts false, so a new item renders collapsed.
     */
    private boolean expanded;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

}
