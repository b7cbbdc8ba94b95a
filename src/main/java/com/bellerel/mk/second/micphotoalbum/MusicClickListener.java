/*
 * Handles the music screen's back button and ignores any other view id.
 */
package com.bellerel.mk.second.micphotoalbum;

import android.view.View;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;

class MusicClickListener extends SafeClickListener {
    final MicPhotoAlbumMusicActivity activity;

    MusicClickListener(MicPhotoAlbumMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                if (activity.player != null) {
                    activity.player.stop();
                }
                if (activity.adapter != null) {
                    // MusicDownloadCallback checks this flag, so a download that finishes after
                    // the screen closes does not start playback.
                    activity.adapter.stopped = true;
                }
                activity.finish();
                break;
            default:
                break;
        }
    }
}
