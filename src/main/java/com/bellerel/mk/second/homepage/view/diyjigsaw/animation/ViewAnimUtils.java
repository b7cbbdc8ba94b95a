/*
 * Shows or hides a view with an optional platform fade of the given length in milliseconds. A
 * duration of zero switches visibility at once with no animation.
 */
package com.bellerel.mk.second.homepage.view.diyjigsaw.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class ViewAnimUtils {
    public static void show(Context context, View view, int duration) {
        // Only a view that is not yet visible is faded in, so repeated calls do not restart the
        // animation.
        if (view.getVisibility() != View.VISIBLE) {
            if (duration != 0) {
                Animation anim = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
                anim.setDuration(duration);
                view.startAnimation(anim);
            }
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(Context context, View view, int duration) {
        if (duration != 0 && view.getVisibility() == View.VISIBLE) {
            Animation anim = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
            anim.setDuration(duration);
            view.startAnimation(anim);
        }
        // This runs even when no fade ran, so a GONE view ends up INVISIBLE and takes layout
        // space.
        view.setVisibility(View.INVISIBLE);
    }

}
