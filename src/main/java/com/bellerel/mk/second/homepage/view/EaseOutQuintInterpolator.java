package com.bellerel.mk.second.homepage.view;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator
{

    EaseOutQuintInterpolator()
    {
    }

    public float getInterpolation(float f)
    {
        f -= 1.0F;
        // Returns 1 + (f-1)^5: 0 gives 0, 0.5 gives 0.96875, 1 gives 1.
        return 1.0F + f * (f * f * f * f);
    }
}
