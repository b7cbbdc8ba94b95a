/*
 * Draws a bar one page-slot wide that slides across this view as the pager scrolls. It reads the
 * page count from the pager given to setViewPager but gets position and offset only through its
 * page-change callbacks, which another listener must forward to it; onDraw turns them into the
 * bar's left edge.
 */
package com.bellerel.mk.second.homepage.view.viewpager_indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 页签下划线: 跟随翻页移动. 它不向ViewPager登记自己, 翻页事件由TabPageIndicator转来
 */
public class UnderlinePageIndicatorEx extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int position;
    private float offset;
    /**
     * When true, the bar dims to half opacity while the pager is idle and returns to full while
     * scrolling.
     */
    private boolean fades = true;

    public UnderlinePageIndicatorEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF6A3D"));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        position = pager.getCurrentItem();
        invalidate();
    }

    public void setFades(boolean fades) {
        this.fades = fades;
        // Resets to full opacity so turning fading off cannot leave the bar dimmed.
        setAlpha(1f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewPager == null || viewPager.getAdapter() == null || viewPager.getAdapter().getCount() == 0) {
            return;
        }
        // A 300 px view with 3 pages gives 100 px bars; page 1 scrolled 0.5 toward page 2 puts the
        // left edge at 150.
        float width = getWidth() / (float) viewPager.getAdapter().getCount();
        float left = (position + offset) * width;
        canvas.drawRect(left, 0, left + width, getHeight(), paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        // A selection ends any partial scroll, so the bar snaps to that page's slot.
        offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (fades) setAlpha(state == ViewPager.SCROLL_STATE_IDLE ? 0.5f : 1f);
    }
}
