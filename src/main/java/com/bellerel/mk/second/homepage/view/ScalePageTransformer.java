package com.bellerel.mk.second.homepage.view;

import android.view.View;

class ScalePageTransformer implements CenterViewPager.PageTransformer
{

    final CenterViewPager pager;

    ScalePageTransformer(CenterViewPager pager)
    {
        this.pager = pager;
    }

    /**
     * The scale is not clamped past one page: position 0.5 gives 0.95, position 2 gives 0.8.
     */
    public void transformPage(View page, float position)
    {
        // scale from 1.0 at the center down to 0.9 one page away
        float scale = 0.9F + (1.0F - 0.9F) * (1.0F - Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }

}
