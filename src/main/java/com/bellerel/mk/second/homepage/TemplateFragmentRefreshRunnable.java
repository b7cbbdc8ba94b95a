/*
 * When run, ends the pull-to-refresh state of MyTemplateFragment's list; populateList posts it
 * 1000 ms after each load.
 */
package com.bellerel.mk.second.homepage;

class TemplateFragmentRefreshRunnable implements Runnable {

    final MyTemplateFragment owner;

    TemplateFragmentRefreshRunnable(MyTemplateFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.refreshListView.onRefreshComplete();
    }
}
