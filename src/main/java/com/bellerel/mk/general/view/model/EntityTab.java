/*
 * Fixed bottom-tab entry for the tab layout library: a title, plus icon resource ids for the
 * selected and unselected states. The interface getters return these values unchanged.
 */
package com.bellerel.mk.general.view.model;

/**
 * 底部tab
 */
public class EntityTab implements com.flyco.tablayout.listener.CustomTabEntity {
    private final String title;
    private final int selectedIcon;
    private final int unselectedIcon;

    public EntityTab(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
