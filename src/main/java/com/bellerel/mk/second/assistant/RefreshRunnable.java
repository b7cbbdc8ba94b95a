package com.bellerel.mk.second.assistant;

/**
 * Posted by loadData with a 1000 ms delay; calls onRefreshComplete() on the list.
 */
class RefreshRunnable implements Runnable {

    final AssistantActivity activity;

    RefreshRunnable(AssistantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshListView.onRefreshComplete();
    }

}
