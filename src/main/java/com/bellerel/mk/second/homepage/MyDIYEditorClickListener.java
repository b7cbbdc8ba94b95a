/*
 * Handles the editor's title-bar clicks. Back closes the editor without setting a result, while
 * the right-hand text sends the typed text back to the screen that launched it.
 */
package com.bellerel.mk.second.homepage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;

class MyDIYEditorClickListener extends SafeClickListener {
    final MyDIYEditorActivity activity;

    MyDIYEditorClickListener(MyDIYEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.img_back: // 返回
                // No setResult call is made here, so the caller gets the default RESULT_CANCELED.
                activity.finish();
                break;
            case R.id.tv_right: // 完成
                // The edit box text is returned under the key "data". setResult must run before
                // finish for the caller to receive it.
                intent.putExtra("data", activity.contentEdit.getText().toString());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
        }
    }
}
