/*
 * Shows an action menu for a chosen photo cell. The constructor inflates popup_select as a
 * wrap-content popup, and setOnSelectClickListener gives all five buttons one shared listener,
 * which must tell them apart by view id.
 */
package com.bellerel.mk.second.homepage.view.diyjigsaw.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bellerel.mk.R;

/**
 * 选中照片格子后的操作菜单: 替换、放大、缩小、旋转、镜像
 */
public class SelectPopupWindow extends PopupWindow {
    /**
     * Every id here must exist in popup_select, because the loop calls setOnClickListener directly
     * on the result of findViewById.
     */
    private static final int[] BUTTONS = {R.id.btn_select, R.id.btn_zoomin, R.id.btn_zoomout, R.id.btn_rotate, R.id.btn_mirror};

    public SelectPopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_select, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnSelectClickListener(View.OnClickListener listener) {
        for (int id : BUTTONS) {
            getContentView().findViewById(id).setOnClickListener(listener);
        }
    }
}
