package com.bellerel.mk.second.homepage.view.diyjigsaw.callback;

import android.view.View;

/**
 * Single-method interface, so it can be supplied as a lambda.
 */
public interface ItemClickListener {
    /**
     * 单击事件
     *
     * @param view     当前点击的view
     * @param position 当前view的位置
     */
    void onItemClick(View view, int position);
}
