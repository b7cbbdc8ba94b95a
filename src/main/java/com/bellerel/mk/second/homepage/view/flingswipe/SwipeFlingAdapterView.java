/*
 * Shows an adapter's first items as a stack of cards whose top card can be dragged off either
 * side. A new adapter, a data change or a card exit only marks the stack stale and requests
 * layout; onLayout then rebuilds up to three cards from positions 0 to 2. An exit asks the fling
 * listener to drop item 0, so the next card becomes position 0.
 */
package com.bellerel.mk.second.homepage.view.flingswipe;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * 卡片堆: adapter的第一项在最上面. 上面的卡片可左右拖动, 拖过三分之一宽度(或调用selectLeft/selectRight)
 * 即飞出, 通知OnFlingListener; 点击卡片通知OnItemClickListener.
 */
public class SwipeFlingAdapterView extends AdapterView<Adapter> {
    /**
     * Cap on child cards; when the adapter holds this many or fewer, each rebuild reports
     * onAdapterAboutToEmpty.
     */
    private static final int MAX_VISIBLE = 3;

    public interface OnFlingListener {
        /**
         * exit calls this before the left or right callback and then rebuilds from position 0, so
         * unless item 0 is removed the same card returns.
         */
        void removeFirstObjectInAdapter();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        void onAdapterAboutToEmpty(int itemsInAdapter);

        /**
         * Gets the drag distance over a third of the width, clamped to -1..1: on a 300 px view a
         * 50 px drag to the left gives -0.5.
         */
        void onScroll(float scrollProgressPercent);
    }

    public interface OnItemClickListener {
        void onItemClicked(int itemPosition, Object dataObject);
    }

    /**
     * 最上面一张卡片的动作
     */
    public class TopCardListener {
        public void selectLeft() {
            exit(false);
        }

        public void selectRight() {
            exit(true);
        }
    }

    private Adapter adapter;
    private OnFlingListener flingListener;
    private OnItemClickListener itemClickListener;
    private final TopCardListener topCardListener = new TopCardListener();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };
    /**
     * downX is the touch-down x and dragX the offset from it; dragging turns true past 10 px,
     * which separates a drag from a tap.
     */
    private float downX;
    private float dragX;
    private boolean dragging;
    /** Cards are made anew only after the data changes or a card leaves, not on every layout pass. */
    private boolean stale = true;

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        rebuild();
    }

    public void setFlingListener(OnFlingListener flingListener) {
        this.flingListener = flingListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public TopCardListener getTopCardListener() {
        return topCardListener;
    }

    @Override
    public View getSelectedView() {
        // Cards are added bottom-first, so the last child is adapter position 0.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    @Override
    public void setSelection(int position) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a stale stack is rebuilt; otherwise the existing cards keep their views and the top
        // card keeps its drag offset.
        if (stale) {
            stale = false;
            removeAllViewsInLayout();
            if (adapter == null) return;
            // For 5 items count is 3 and positions 2, 1, 0 are added in that order; for 0 items
            // nothing is added.
            int count = Math.min(MAX_VISIBLE, adapter.getCount());
            // The top card (position 0) is added last so it draws over the others.
            for (int i = count - 1; i >= 0; i--) {
                View card = adapter.getView(i, null, this);
                LayoutParams params = card.getLayoutParams();
                if (params == null) params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                addViewInLayout(card, -1, params, true);
                // Each deeper card shrinks by 5%: position 0 at 1.0, 1 at 0.95, 2 at 0.9.
                float depth = 1f - 0.05f * i;
                card.setScaleX(depth);
                card.setScaleY(depth);
            }
            // Fires on every rebuild while three or fewer items remain, including when none
            // remain.
            if (flingListener != null && adapter.getCount() <= MAX_VISIBLE) {
                flingListener.onAdapterAboutToEmpty(adapter.getCount());
            }
        }
        // Each pass measures and lays out every card to fill this view exactly.
        for (int i = 0; i < getChildCount(); i++) {
            View card = getChildAt(i);
            card.measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
            card.layout(0, 0, right - left, bottom - top);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claims every touch, so the cards' own views never get events; taps come only through
        // OnItemClickListener.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View top = getSelectedView();
        if (top == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragX = 0;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragX = event.getX() - downX;
                if (Math.abs(dragX) > 10) dragging = true;
                top.setTranslationX(dragX);
                // A drag of the full width tilts the card 15 degrees, and half the width tilts it
                // 7.5.
                top.setRotation(dragX / getWidth() * 15);
                if (flingListener != null) flingListener.onScroll(Math.max(-1f, Math.min(1f, dragX / (getWidth() / 3f))));
                return true;
            case MotionEvent.ACTION_UP:
                // Releasing before passing 10 px counts as a tap on position 0.
                if (!dragging) {
                    if (itemClickListener != null) itemClickListener.onItemClicked(0, adapter.getItem(0));
                } else if (Math.abs(dragX) > getWidth() / 3f) {
                    exit(dragX > 0);
                } else {
                    top.setTranslationX(0);
                    top.setRotation(0);
                }
                return true;
            default:
                top.setTranslationX(0);
                top.setRotation(0);
                return true;
        }
    }

    /**
     * Reads item 0 before the listener removes it, so the exit callback gets the card that left;
     * with no fling listener nothing is removed before the rebuild.
     */
    private void exit(boolean right) {
        if (adapter == null || adapter.getCount() == 0) return;
        Object item = adapter.getItem(0);
        if (flingListener != null) {
            flingListener.removeFirstObjectInAdapter();
            if (right) {
                flingListener.onRightCardExit(item);
            } else {
                flingListener.onLeftCardExit(item);
            }
        }
        rebuild();
    }

    private void rebuild() {
        stale = true;
        requestLayout();
    }
}
