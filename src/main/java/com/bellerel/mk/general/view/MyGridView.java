/*
 * Grid view that reports the full height of its content, so a scrolling parent can lay it out with
 * no inner scrolling.
 */
package com.bellerel.mk.general.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 展开全部高度的GridView, 可放在ScrollView中
 */
public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large size (MAX_VALUE >> 2 fits the size bits of a measure spec)
        // makes the grid measure and report every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
