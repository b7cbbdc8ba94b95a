/*
 * Advances the activity's slideshow by one picture. The shared slideIndex picks, by modulo, the
 * in-animation, the out-animation and the picture, so each list cycles at its own length. The
 * following picture is loaded ahead of time, then showNext swaps the switcher's views.
 */
package com.bellerel.mk.second.micphotoalbum;

import android.widget.ImageView;

import com.bellerel.mk.general.common.ImageLoader;
import com.bellerel.mk.second.servermode.order.AppSelectPicture;

class PhotoAlbumSlideTask implements Runnable {
    final UiThreadTimerTask owner;

    PhotoAlbumSlideTask(UiThreadTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.slideIndex++;
        // Example: with 3 in-animations and slideIndex 4, animation 1 is used. The same index with
        // 5 pictures picks picture 4.
        owner.activity.imageSwitcher.setInAnimation(owner.activity.inAnimations.get(owner.activity.slideIndex
            % owner.activity.inAnimations.size()));
        owner.activity.imageSwitcher.setOutAnimation(owner.activity.outAnimations.get(owner.activity.slideIndex
            % owner.activity.outAnimations.size()));
        // The picture is bound into the hidden next view before showNext, so the switch reveals it
        // already loading.
        ImageLoader.getInstance().loadPictureAnimated(
            owner.activity.album.getPictureList().get(
                owner.activity.slideIndex % owner.activity.album.getPictureList().size()),
            (ImageView) owner.activity.imageSwitcher.getNextView(),
            owner.activity.inAnimations.get(owner.activity.slideIndex % owner.activity.inAnimations.size()));
        // 预加载下一张图片
        AppSelectPicture nextPic =
            owner.activity.album.getPictureList().get(
                (owner.activity.slideIndex + 1) % owner.activity.album.getPictureList().size());
        // (slideIndex + 1) wraps back to picture 0 after the last one. Every modulo here needs a
        // non-empty list, since a size of 0 throws ArithmeticException.
        ImageLoader.getInstance().loadPictureSized(nextPic);
        owner.activity.imageSwitcher.showNext();
    }
}
