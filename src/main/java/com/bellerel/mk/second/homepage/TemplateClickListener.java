/*
 * Tap handler for MyTemplateActivity's title bar; only the back image is handled, and it finishes
 * the activity, while any other id does nothing.
 */
package com.bellerel.mk.second.homepage;

import android.view.View;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;

class TemplateClickListener extends SafeClickListener {

    final MyTemplateActivity owner;

    TemplateClickListener(MyTemplateActivity activity) {
        owner = activity;
    }

    @Override
    public void onSafeClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                owner.finish();
                break;
        }
    }
}
