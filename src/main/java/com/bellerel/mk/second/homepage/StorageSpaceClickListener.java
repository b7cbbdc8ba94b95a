/*
 * Click handler for the storage space screen. Only the back image is handled, finishing
 * StorageSpaceActivity; every other view id falls to the default case and does nothing.
 */
package com.bellerel.mk.second.homepage;

import android.view.View;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;

class StorageSpaceClickListener extends SafeClickListener {
    final StorageSpaceActivity activity;

    StorageSpaceClickListener(StorageSpaceActivity storageSpaceActivity) {
        this.activity = storageSpaceActivity;
    }

    @Override
    public void onSafeClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                activity.finish();
                return;
            default:
                return;
        }
    }
}
