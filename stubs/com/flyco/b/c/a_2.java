/*
 * Stand-in for FlycoDialog's bottom dialog (named b.c.a_2 by its callers): shows a content view at the
 * bottom of the screen, widthScale of the screen wide.
 */
package com.flyco.b.c;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public class a_2 extends Dialog {
    private final FrameLayout container;
    private final float widthScale;

    public a_2(Context context, View content, View animateView, float widthScale) {
        super(context);
        this.widthScale = widthScale;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        container = new FrameLayout(context);
        container.addView(content);
        setContentView(container);
        setCanceledOnTouchOutside(true);
    }

    /** padding of the content, in pixels */
    public a_2 a(int left, int top, int right, int bottom) {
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
