/*
 * Stand-in for FlycoDialog's bottom dialog: shows a content view at the bottom of the screen,
 * widthScale of the screen wide.
 */
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public class BottomDialog extends Dialog {
    private final FrameLayout container;
    private final float widthScale;

    public BottomDialog(Context context, View content, View animateView, float widthScale) {
        super(context);
        this.widthScale = widthScale;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        container = new FrameLayout(context);
        container.addView(content);
        setContentView(container);
        setCanceledOnTouchOutside(true);
    }

    /** Padding of the content, in pixels. */
    public BottomDialog padding(int left, int top, int right, int bottom) {
        container.setPadding(left, top, right, bottom);
        return this;
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * widthScale),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.show();
    }
}
