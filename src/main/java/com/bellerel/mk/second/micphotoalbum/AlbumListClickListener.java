/*
 * Routes clicks on the album list screen by view id. The back image closes the activity, the
 * right-hand text opens the storage space screen, and any other id does nothing.
 */
package com.bellerel.mk.second.micphotoalbum;

import android.content.Intent;
import android.view.View;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.second.homepage.StorageSpaceActivity;

class AlbumListClickListener extends SafeClickListener {
    final MicPhotoAlbumListActivity activity;

    AlbumListClickListener(MicPhotoAlbumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.img_back:
                activity.finish();
                break;
            case R.id.tv_right:
                // The intent targets StorageSpaceActivity from the list activity. The list is not
                // finished here, so it stays open beneath the new screen.
                intent.setClass(activity, StorageSpaceActivity.class);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
