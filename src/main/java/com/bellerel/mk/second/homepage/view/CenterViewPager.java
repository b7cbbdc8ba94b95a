/*
 * ViewPager subclass that holds a page-order holder, a saved-state type, a page-transformer
 * interface, the page spacing and a populate step.
 */
package com.bellerel.mk.second.homepage.view;

import android.content.Context;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 居中显示当前页的ViewPager: 只保留其各部件(页序比较、状态恢复、滚动任务、缩放动画)所用的成员
 */
public class CenterViewPager extends ViewPager {
    private int pageSpace;

    public CenterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static class PageInfo {
        int order;
    }

    public static class SavedState extends View.BaseSavedState {
        SavedState(Parcel parcel, ClassLoader loader) {
            super(parcel);
        }
    }

    interface PageTransformer {
        void transformPage(View page, float position);
    }

    float getPageSpace() {
        return pageSpace;
    }

    void setScrollState(int state) {
    }

    /**
     * Populate only asks for a new layout pass here.
     */
    void populate() {
        requestLayout();
    }
}
