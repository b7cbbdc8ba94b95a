/*
 * Runnable that, when run, tells the activity's pull list view that its refresh has completed.
 */
package com.bellerel.mk.second.me;

class InvitationRefreshTask implements Runnable {
    final SetInvitationActivity activity;
    InvitationRefreshTask(SetInvitationActivity activity) {
        this.activity =activity;
    }

    @Override
    public void run() {
        activity.pullListView.onRefreshComplete();
    }
}
