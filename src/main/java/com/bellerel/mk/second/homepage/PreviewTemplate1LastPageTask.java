package com.bellerel.mk.second.homepage;

/**
 * Runnable that calls onRefreshComplete on the list and shows no toast.
 */
class PreviewTemplate1LastPageTask implements Runnable {
    final PreviewTemplateActivity1 activity;

    PreviewTemplate1LastPageTask(PreviewTemplateActivity1 previewTemplateActivity1) {
        this.activity = previewTemplateActivity1;
    }

    @Override
    public void run() {
        activity.refreshListView.onRefreshComplete();
    }
}
