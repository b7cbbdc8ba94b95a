/*
 * Stand-in for TimeSelector's PickerView: shows its items with the selected one in the middle; a
 * vertical drag moves the selection one item per row height and reports the selected text.
 */
package org.feezu.liuli.timeselector.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PickerView extends View {
    public interface onSelectListener {
        void onSelect(String text);
    }

    private List<String> data = new ArrayList<>();
    private int selected;
    private boolean canScroll = true;
    private onSelectListener listener;
    private float lastY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> data) {
        this.data = data;
        selected = 0;
        invalidate();
    }

    public void setSelected(int selected) {
        if (selected >= 0 && selected < data.size()) {
            this.selected = selected;
            invalidate();
        }
    }

    public void setSelected(String text) {
        setSelected(data.indexOf(text));
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    private float rowHeight() {
        return getResources().getDisplayMetrics().density * 36;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float middle = getHeight() / 2f;
        for (int i = Math.max(0, selected - 2); i <= Math.min(data.size() - 1, selected + 2); i++) {
            boolean current = i == selected;
            paint.setColor(current ? Color.BLACK : Color.GRAY);
            paint.setTextSize(row * (current ? 0.6f : 0.45f));
            canvas.drawText(data.get(i), getWidth() / 2f, middle + (i - selected) * row + row * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll || data.isEmpty()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
            int steps = (int) ((lastY - event.getY()) / rowHeight());
            if (steps != 0) {
                int next = Math.max(0, Math.min(data.size() - 1, selected + steps));
                lastY = event.getY();
                if (next != selected) {
                    selected = next;
                    invalidate();
                    if (listener != null) {
                        listener.onSelect(data.get(selected));
                    }
                }
            }
        }
        return true;
    }
}
