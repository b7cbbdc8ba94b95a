/*
 * Routes clicks on the picture-choosing screen. The two vote buttons act on the swipe view's top
 * card, back finishes the activity, and two buttons close the activity's dialog.
 */
package com.bellerel.mk.second.homepage;

import android.view.View;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;

class ChosePictureClickListener extends SafeClickListener {
    final ChosePictureActivity activity;

    ChosePictureClickListener(ChosePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        switch (v.getId()) {
            case R.id.tv_no_design:
                // Going through the top card's listener makes both buttons act on whichever card
                // is currently on top.
                activity.swipeView.getTopCardListener().selectLeft();
                return;
            case R.id.tv_design:
                activity.swipeView.getTopCardListener().selectRight();
                return;
            case R.id.img_back:
                activity.finish();
                return;
            case R.id.tv_close:
                // Close dismisses the dialog but keeps the reference. Sure also clears the
                // reference, and it acts only while finished is false.
                if (activity.dialog != null) {
                    activity.dialog.dismiss();
                    return;
                }
                return;
            case R.id.tv_sure:
                if (!activity.finished && activity.dialog != null) {
                    activity.dialog.dismiss();
                    activity.dialog = null;
                    return;
                }
                return;
            default:
                return;
        }
    }
}
