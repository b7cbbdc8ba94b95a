/*
 * Supplies the image views the slideshow's ViewSwitcher swaps between. Each fills the parent's
 * width, sits vertically centred and is at most screen width wide, keeping the picture's aspect
 * ratio.
 */
package com.bellerel.mk.second.micphotoalbum;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

class ImageSwitcherFactory implements ViewSwitcher.ViewFactory {

	final MicPhotoAlbumActivity activity;

	ImageSwitcherFactory(MicPhotoAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public View makeView() {
		ImageView iView = new ImageView(activity);
		// Needed for setMaxWidth to take effect.
		iView.setAdjustViewBounds(true);
		iView.setMaxWidth(activity.screenWidth);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_VERTICAL;
		iView.setLayoutParams(params);
		return iView;
	}

}
