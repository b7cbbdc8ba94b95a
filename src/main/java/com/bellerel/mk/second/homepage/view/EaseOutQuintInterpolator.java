/*
 * Maps animation progress so motion starts fast and slows sharply toward the end, following a
 * fifth-degree ease-out curve.
 */
package com.bellerel.mk.second.homepage.view;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator
{

    EaseOutQuintInterpolator()
    {
    }

    public float getInterpolation(float input)
    {
        input -= 1.0F;
        // Returns 1 + (input-1)^5: 0 gives 0, 0.5 gives 0.96875, 1 gives 1.
        return 1.0F + input * (input * input * input * input);
    }
}
