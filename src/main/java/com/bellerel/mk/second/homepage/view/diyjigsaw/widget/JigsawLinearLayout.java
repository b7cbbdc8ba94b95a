/*
 * Linear layout that tells a registered listener each time a touch gesture begins anywhere inside
 * it, including over child views, without changing how touches are dispatched.
 */
package com.bellerel.mk.second.homepage.view.diyjigsaw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class JigsawLinearLayout extends LinearLayout {

    private StateChangedListener listener;

    public JigsawLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JigsawLinearLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the first finger down fires the callback. Moves, ups and extra pointers in the same
        // gesture do not.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (listener != null)
                listener.onSelectedStateChanged();
        }

        // Returning the default decision lets children still receive the gesture.
        return super.onInterceptTouchEvent(ev);
    }

    public void setOnSelectedStateChangedListener(StateChangedListener l) {
        this.listener = l;
    }

    public JigsawLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface StateChangedListener {
        void onSelectedStateChanged();
    }
}
