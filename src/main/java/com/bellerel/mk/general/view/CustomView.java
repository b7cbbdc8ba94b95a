/*
 * Centred text view that shows a load state. It starts in state 1, loading.
 */
package com.bellerel.mk.general.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 加载状态: 0 加载完成(隐藏), 1 加载中, 2 暂无数据, 3 加载失败
 */
public class CustomView extends TextView {

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setLoadState(1);
    }

    public void setLoadState(int state) {
        // State 0 only hides the view and keeps the old text. Any value outside 0 to 3 shows the
        // view with its text unchanged.
        setVisibility(state == 0 ? View.GONE : View.VISIBLE);
        if (state == 1) {
            setText("加载中...");
        } else if (state == 2) {
            setText("暂无数据");
        } else if (state == 3) {
            setText("加载失败");
        }
    }
}
