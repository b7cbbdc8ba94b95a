package com.bellerel.mk.second.homepage;

/**
 * Wraps one call on the template list so it can be posted to run later.
 */
class TemplateRefreshRunnable implements Runnable {

    final MyTemplateActivity owner;

    TemplateRefreshRunnable(MyTemplateActivity mytemplateactivity) {
        owner = mytemplateactivity;
    }

    @Override
    public void run() {
        owner.refreshListView.onRefreshComplete();
    }
}
