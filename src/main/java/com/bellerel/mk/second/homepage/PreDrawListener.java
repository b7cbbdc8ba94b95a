/*
 * A one-shot pre-draw hook that records the model area's measured width and its height minus 40,
 * then has the fragment fit the model to that size.
 */
package com.bellerel.mk.second.homepage;

import android.view.ViewTreeObserver;

class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final DiyModelFragment owner;
    PreDrawListener(DiyModelFragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first means the fit runs only once instead of before every frame.
        owner.modelAreaParent.getViewTreeObserver().removeOnPreDrawListener(this);
        owner.containerWidth = owner.modelAreaParent.getMeasuredWidth();
        owner.containerHeight = owner.modelAreaParent.getMeasuredHeight() - 40;
        owner.fitLayout();
        // Returning true lets the current frame draw.
        return true;
    }
}
