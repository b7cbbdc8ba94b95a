/*
 * Page transformer for IndexViewPager that only fades pages: pages more than one page width away
 * get alpha 0 and no translation, and nearer pages fade with distance.
 */
package com.bellerel.mk.general.view.model;

import android.annotation.SuppressLint;
import com.bellerel.mk.general.view.IndexViewPager;
import android.view.View;

public class AlphaPageTransformer implements IndexViewPager.PageTransformer {

    private static float minScale = 0.85f;
    private static float minAlpha = 0.5f;

    @SuppressLint("NewApi")

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {
            page.setAlpha(0);
            page.setTranslationX(0);
        } else if (position <= 1) {
            float scaleFactor = Math.max(minScale, 1 - Math.abs(position));

            // Maps scaleFactor 0.85–1 onto alpha 0.5–1; for example, position 0.1 gives scale 0.9
            // and alpha 0.5 + 0.05/0.15*0.5 ≈ 0.67, while any |position| of 0.15 or more gives
            // 0.5.
            float alpha = minAlpha + ((scaleFactor - minScale) / (1 - minScale) * (1 - minAlpha));

            page.setAlpha(alpha);
        } else {
            page.setAlpha(0);
            page.setTranslationX(0);
        }
    }
}
