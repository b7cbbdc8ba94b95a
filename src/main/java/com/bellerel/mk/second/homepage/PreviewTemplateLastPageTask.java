package com.bellerel.mk.second.homepage;

/**
 * Runnable that calls onRefreshComplete on the list and shows no toast.
 */
class PreviewTemplateLastPageTask implements Runnable {
    final PreviewTemplateActivity activity;

    PreviewTemplateLastPageTask(PreviewTemplateActivity previewTemplateActivity) {
        this.activity = previewTemplateActivity;
    }

    @Override
    public void run() {
        activity.refreshListView.onRefreshComplete();
    }
}
