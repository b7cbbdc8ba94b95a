/*
 * ViewPager whose swipe paging can be switched off and that runs its own page transformer on every
 * scroll. The constructor installs one internal change listener on the base class. That listener
 * calls transformPages on each scroll step and then passes every event on to the listeners kept in
 * the local list. Registering through the overridden methods therefore never replaces the internal
 * listener.
 */
package com.bellerel.mk.general.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 可关闭滑动翻页的ViewPager, 翻页时对每页应用PageTransformer
 */
public class IndexViewPager extends ViewPager {

    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    /**
     * When false, both touch handlers return false, so the pager neither intercepts nor consumes
     * swipes. Changing the page from code still works.
     */
    private boolean scanScroll = true;
    private PageTransformer pageTransformer;
    private final List<OnPageChangeListener> listeners = new ArrayList<>();

    public IndexViewPager(Context context) {
        this(context, null);
    }

    public IndexViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                transformPages();
                for (OnPageChangeListener l : listeners) l.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                for (OnPageChangeListener l : listeners) l.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (OnPageChangeListener l : listeners) l.onPageScrollStateChanged(state);
            }
        });
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        pageTransformer = transformer;
    }

    /**
     * Keeps the one-listener meaning of the method: all earlier listeners are dropped before this
     * one is added. A null argument leaves the list empty.
     */
    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        listeners.clear();
        addOnPageChangeListener(listener);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (listener != null) listeners.add(listener);
    }

    private void transformPages() {
        // A zero width would divide by zero, so nothing is transformed before layout.
        if (pageTransformer == null || getWidth() == 0) return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The position is the child's left edge minus the scroll offset, in page widths. It is
            // 0 for the page in view, -1 for one page to the left and 1 for one page to the right.
            // For example, left 1080, scroll 540 and width 1080 give 0.5.
            pageTransformer.transformPage(child, (float) (child.getLeft() - getScrollX()) / getWidth());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scanScroll && super.onInterceptTouchEvent(ev);
    }
}
