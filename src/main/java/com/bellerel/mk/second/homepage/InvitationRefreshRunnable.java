/*
 * When run, ends the pull-to-refresh state of MyInvitationActivity's pullRefreshView; the caller
 * decides when to post it.
 */
package com.bellerel.mk.second.homepage;

class InvitationRefreshRunnable implements Runnable {

    final MyInvitationActivity owner;
    InvitationRefreshRunnable(MyInvitationActivity activity) {
        owner = activity;
    }

    @Override
    public void run() {
        owner.pullRefreshView.onRefreshComplete();
    }
}
