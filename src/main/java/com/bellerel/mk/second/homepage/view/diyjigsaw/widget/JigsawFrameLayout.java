/*
 * Frame layout that claims every touch gesture for itself. Because interception returns true,
 * events are routed to this layout's own touch handling instead of its child views.
 */
package com.bellerel.mk.second.homepage.view.diyjigsaw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class JigsawFrameLayout extends FrameLayout {

    public JigsawFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 拦截所有触摸事件，子view收不到
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    public JigsawFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
