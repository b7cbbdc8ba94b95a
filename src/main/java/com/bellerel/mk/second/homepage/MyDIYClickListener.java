/*
 * Handles clicks on the DIY screen. Back finishes the activity. Either of two text views opens
 * MyDIYEditorActivity for a result with request code 1, after storing the clicked view in the
 * activity's titleText to record which one started the edit.
 */
package com.bellerel.mk.second.homepage;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;

class MyDIYClickListener extends SafeClickListener {
    final MyDIYActivity activity;

    MyDIYClickListener(MyDIYActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.img_back: // 返回

                activity.finish();

                break;

            case R.id.id_tv:
                // The cast needs the view with this id to be a TextView; any other view type
                // throws ClassCastException.
                activity.titleText = (TextView) v;
                intent.setClass(activity, MyDIYEditorActivity.class);
                activity.startActivityForResult(intent, 1);
                break;
            // This follows the same path as the case above, for the second text view.
            case R.id.id_tv_1:
                activity.titleText = (TextView) v;
                intent.setClass(activity, MyDIYEditorActivity.class);
                activity.startActivityForResult(intent, 1);
                break;

        }
    }
}
