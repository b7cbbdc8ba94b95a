/*
 * When run, ends the pull-to-refresh state of MyTemplateActivity's refreshListView; the caller
 * decides when to post it.
 */
package com.bellerel.mk.second.homepage;

class TemplateRefreshRunnable implements Runnable {

    final MyTemplateActivity owner;

    TemplateRefreshRunnable(MyTemplateActivity activity) {
        owner = activity;
    }

    @Override
    public void run() {
        owner.refreshListView.onRefreshComplete();
    }
}
