/*
 * Click listener that finishes the AssistantActivity it holds on any click; it is used for the
 * title bar's back button.
 */
package com.bellerel.mk.second.assistant;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final AssistantActivity activity;

    FinishClickListener(AssistantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
