/*
 * Ease-out quintic curve 1 + (t − 1)^5: it starts fast and ends slowly. For example, 0.5 maps to
 * 0.96875.
 */
package com.bellerel.mk.second.me.view;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator {
    EaseOutQuintInterpolator() {
    }

    @Override
    public final float getInterpolation(float input) {
        float f = input - 1;
        return 1.0F + f * (f * (f * (f * f)));
    }
}
