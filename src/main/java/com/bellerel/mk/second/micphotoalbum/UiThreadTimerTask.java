/*
 * Bridges Timer ticks to the UI thread: each run posts a PhotoAlbumSlideTask built from this task.
 */
package com.bellerel.mk.second.micphotoalbum;

import java.util.TimerTask;

class UiThreadTimerTask extends TimerTask {

	final MicPhotoAlbumActivity activity;

	UiThreadTimerTask(MicPhotoAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new PhotoAlbumSlideTask(this));
	}

}
