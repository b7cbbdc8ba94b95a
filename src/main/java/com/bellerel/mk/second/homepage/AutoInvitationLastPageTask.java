package com.bellerel.mk.second.homepage;

import com.bellerel.mk.general.common.ToastUtil;

/**
 * Runnable for the last-page case: calls onRefreshComplete on the list, then shows the "last page"
 * toast.
 */
class AutoInvitationLastPageTask implements Runnable {
    final HomepageFragment activity;

    AutoInvitationLastPageTask(HomepageFragment homepageFragment) {
        this.activity = homepageFragment;
    }

    @Override
    public void run() {
        activity.refreshListView.onRefreshComplete();
        ToastUtil.showToast("已经是最后一页！");
    }
}
