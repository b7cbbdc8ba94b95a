/*
 * Builds a row of equal-width title tabs for a ViewPager and keeps the highlighted tab in step
 * with the current page. setViewPager registers this view for page changes, makes one tab per
 * adapter page and highlights the current one. Each page callback updates the highlight and then
 * passes the event on to the listener from setOnPageChangeListener, which lets another view follow
 * the pager without registering itself.
 */
package com.bellerel.mk.second.homepage.view.viewpager_indicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellerel.mk.general.view.IndexViewPager;

/**
 * 页签: 每页一个标题(取自adapter的getPageTitle), 点击翻页, 翻页时选中对应标题,
 * 并把翻页事件转给setOnPageChangeListener设置的监听
 */
public class TabPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * The pager must already have its adapter; tabs are built once from its count, so later
     * adapter changes show only after calling this again.
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // An IndexViewPager gets this added as one of its listeners; any other pager gets it
        // through setOnPageChangeListener, which replaces that pager's single listener.
        if (pager instanceof IndexViewPager) {
            ((IndexViewPager) pager).addOnPageChangeListener(this);
        } else {
            pager.setOnPageChangeListener(this);
        }
        // Old tabs are cleared so a repeated call does not duplicate them.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setText(adapter.getPageTitle(i));
            // position is a final copy of i, so each tab pages to its own index.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            // Zero width with weight 1 splits the row equally: with 4 pages each tab takes a
            // quarter.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Highlights the starting page here because no page change has been reported yet.
        select(pager.getCurrentItem());
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Marks exactly one tab selected and colored; a position outside the tab range leaves every
     * tab gray.
     */
    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? Color.parseColor("#FF6A3D") : Color.DKGRAY);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
        // The highlight is updated before forwarding, so the listener sees the tabs already in
        // step.
        if (listener != null) listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) listener.onPageScrollStateChanged(state);
    }
}
