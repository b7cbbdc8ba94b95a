/*
 * Makes a RelativeLayout square by measuring it with its own width for both sides.
 */
package com.bellerel.mk.second.homepage.view.diyjigsaw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareItemLayout extends RelativeLayout {
    /*
     * 方形item，高度与宽度一致
     */
    public SquareItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize resolves the width the parent allows, or 0 when the width is unspecified.
        // Passing that width as an exact spec for both sides makes the final size square whatever
        // height was requested, so 300 wide gives 300x300.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
