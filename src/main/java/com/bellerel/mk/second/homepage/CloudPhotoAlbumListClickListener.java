/*
 * Click handler for the album list screen. The right-hand text opens StorageSpaceActivity through
 * an explicit Intent, the back image finishes the activity, and other ids are ignored. The Intent
 * is built on every click but used only by the first case.
 */
package com.bellerel.mk.second.homepage;

import android.content.Intent;
import android.view.View;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;

class CloudPhotoAlbumListClickListener extends SafeClickListener {
    final CloudPhotoAlbumListActivity activity;

    CloudPhotoAlbumListClickListener(CloudPhotoAlbumListActivity cloudPhotoAlbumListActivity) {
        this.activity = cloudPhotoAlbumListActivity;
    }

    @Override
    public void onSafeClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_right:
                intent.setClass(activity, StorageSpaceActivity.class);
                activity.startActivity(intent);
                return;
            case R.id.img_back:
                activity.finish();
                return;
            default:
                return;
        }
    }
}
