/*
 * Dialog without a title that shows a given view. In show, its window is made transparent and
 * sized to a fraction of the screen width.
 */
package com.bellerel.mk.general.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 显示一个View的弹窗, offset为占屏幕宽度的比例
 */
public class ViewPopup extends Dialog {
    private final View contentView;
    /**
     * Fraction of the screen width, 0.8 by default. On a screen 1080px wide, the dialog is 864px
     * wide.
     */
    private float offset = 0.8f;

    public ViewPopup(Context context, View contentView) {
        super(context);
        this.contentView = contentView;
        // This must be requested before any content is set, which is why it comes in the
        // constructor, ahead of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (contentView != null) {
            setContentView(contentView);
        }
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    @Override
    public void show() {
        // The window is changed after super.show, once it exists. A setOffset call made while the
        // dialog is showing takes effect only at the next show.
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * offset),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
