/*
 * Lays out an album page from an OrderAlbumModel and lets the user rearrange and edit its
 * pictures. setmOrderAlbumModel builds the item list with a background picture first, and
 * layoutItems turns each item into a fixed ImageView, an editable JigsawModelView slot or a
 * TextView, placed by dividing model coordinates by the app scale. Interception selects the slot
 * under each ACTION_DOWN, a long press floats a window-level copy that onTouchEvent moves, and
 * handleDrop swaps picture data between two slots. Rotate, flip, zoom and replace act on the
 * selected slot, and getDIYData writes the children's current geometry back into the model items.
 */
package com.bellerel.mk.second.homepage.view.diyjigsaw.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.ImageLoader;
import com.bellerel.mk.second.homepage.view.diyjigsaw.animation.ViewAnimUtils;
import com.bellerel.mk.second.homepage.view.diyjigsaw.callback.ItemClickListener;
import com.bellerel.mk.second.homepage.view.diyjigsaw.callback.SwapChecker;
import com.bellerel.mk.second.servermode.order.AlbumModelItem;
import com.bellerel.mk.second.servermode.order.AlbumModelItemPicture;
import com.bellerel.mk.second.servermode.order.OrderAlbumModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class JigsawModelLayout extends RelativeLayout {

    /**
     * Created only when the constructor asks for a popup, so every use checks it for null first.
     */
    SelectPopupWindow selectPopup;
    private View.OnClickListener textClickListener;
    /**
     * slotInfos and views are parallel lists with one entry per DIY picture slot, filled together
     * in layoutItems, so the same index names the same slot in both.
     */
    private List<SlotInfo> slotInfos;
    private List<JigsawModelView> views;
    /**
     * Holds one state bundle per slot, captured in onSaveInstanceState in the same order as views.
     */
    private List<Bundle> savedStates;

    /**
     * Rect of the current selection; a new ACTION_DOWN inside it keeps the selection while the
     * popup is showing.
     */
    private Rect hitRect;
    /**
     * These fields are package-private so the listener classes can read the selection; they stay
     * unset until a touch first hits a slot.
     */
    JigsawModelView selectedView;
    int selectedIndex;
    boolean showSelectedState = false;

    /**
     * The finger's position inside the dragged slot is subtracted from screen coordinates so the
     * overlay's corner trails the finger by the same amount.
     */
    int offsetX;
    int offsetY;

    /**
     * Down point in this layout's own coordinates, which is the space used by the slot rectangles.
     */
    int downX;
    int downY;

    /**
     * The same down point in screen coordinates, used to place the window-level drag image.
     */
    int rawDownX;
    int rawDownY;

    /**
     * True from the long press until handleDrop; while true, onInterceptTouchEvent takes the
     * gesture from the children so onTouchEvent can move the overlay.
     */
    boolean dragging = false;

    /**
     * The overlay that follows the finger; dragView is non-null only between showDragView and
     * removeDragView.
     */
    private WindowManager windowManager;
    private WindowManager.LayoutParams dragParams;
    private ImageView dragView;
    private Activity activity;
    private OnLayoutMoveListener layoutMoveListener;

    OrderAlbumModel orderAlbumModel;
    /**
     * Items in drawing order, with a generated non-DIY background picture at index 0 so it is
     * added first and lies beneath everything else.
     */
    private List<AlbumModelItem> items = new ArrayList<AlbumModelItem>();
    /**
     * getDIYData clears and refills this list on every call, so callers get the same list object
     * back each time.
     */
    private List<AlbumModelItem> diyItems = new ArrayList<AlbumModelItem>();
    /**
     * When false, every touch is intercepted at this level, so no child receives touch events.
     */
    private boolean canDiy = true;
    Context context;


    public JigsawModelLayout(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.jiagsaw_touch_slot_layout, this);
        init(true);
    }

    public JigsawModelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.jiagsaw_touch_slot_layout, this);
        init(true);
    }

    public JigsawModelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.jiagsaw_touch_slot_layout, this);
        init(true);
    }

    public JigsawModelLayout(Context context, boolean showSelectPopup) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.jiagsaw_touch_slot_layout, this);
        init(showSelectPopup);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public OrderAlbumModel getmOrderAlbumModel() {
        return orderAlbumModel;
    }

    public OnLayoutMoveListener getMonLayoutMoveLinstener() {
        return layoutMoveListener;
    }

    /**
     * Copies the model's items and puts a full-page background picture at 0,0 in front of them,
     * marked non-DIY so layoutItems draws it as a plain ImageView. Call this before layoutItems,
     * which divides by this model's app scale.
     */
    public void setmOrderAlbumModel(OrderAlbumModel orderAlbumModel) {
        this.orderAlbumModel = orderAlbumModel;
        this.items.clear();
        this.items.addAll(orderAlbumModel.getItems());

        AlbumModelItem albumModelItem = new AlbumModelItem();
        albumModelItem.setType("picture");
        albumModelItem.setDiy(false);
        AlbumModelItemPicture picture = new AlbumModelItemPicture();

        picture.setMaster(orderAlbumModel.getBgImage());
        picture.setVheight(orderAlbumModel.getHeight());
        picture.setVwidth(orderAlbumModel.getWidth());
        picture.setVx(0);
        picture.setVy(0);
        albumModelItem.setPicture(picture);
        this.items.add(0, albumModelItem);
    }

    public void setMonLayoutMoveLinstener(OnLayoutMoveListener monLayoutMoveLinstener) {
        this.layoutMoveListener = monLayoutMoveLinstener;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        // Each slot gets back the bundle saved at its own index, from last to first.
        for (int i = savedStates.size() - 1; i >= 0; i--) {
            views.get(i).restoreState(savedStates.get(i));
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Each slot's state is captured in views order before RelativeLayout saves its own.
        if (savedStates == null) {
            savedStates = new ArrayList<Bundle>();
        } else {
            savedStates.clear();
        }
        for (JigsawModelView slot : views) {
            savedStates.add(slot.saveState());
        }
        return super.onSaveInstanceState();
    }

    /**
     * Starts with empty slot lists so touch lookups and state saving work before layoutItems runs.
     */
    private void init(boolean showSelectPopup) {
        if (showSelectPopup) {
            selectPopup = new SelectPopupWindow(context);
        }
        this.slotInfos = new ArrayList<SlotInfo>();
        this.views = new ArrayList<JigsawModelView>();
        this.savedStates = new ArrayList<Bundle>();
    }

    public void dismissSelectPopup() {
        if (selectPopup != null && selectPopup.isShowing()) {
            selectPopup.dismiss();
        }
    }

    public void setOnPopupSelectListener(ItemClickListener listener) {
        if (selectPopup != null) {
            selectPopup.setOnSelectClickListener(new PopupSelectClickListener(this, listener));
        }
    }

    /**
     * One shared instance of each listener is attached to every slot in layoutItems, and both read
     * the current selection from this layout.
     */
    private View.OnClickListener itemClickListener = new PopupShowClickListener(this);

    private View.OnLongClickListener itemLongClickListener = new DragStartLongClickListener(this);

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canDiy) {
            // 不需要移动了  move
            return true;
        }
       
       
        Log.w("test", "modelayout onInterceptTouchEvent" + ev.getAction());
        
        // Both the local and screen down points are recorded on every ACTION_DOWN, ready for a
        // possible long-press drag.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) ev.getX();
            downY = (int) ev.getY();
            rawDownX = (int) ev.getRawX();
            rawDownY = (int) ev.getRawY();

            // 点不在当前选中区域内，或弹窗未显示时，重新查找选中的格子
            if (hitRect == null
                    || !hitRect.contains(downX, downY)
                    || (selectPopup != null && !selectPopup.isShowing())) {

                // A touch that misses every slot leaves the previous selection in place.
                int newSelectedIndex = findSlotIndex(downX, downY);
                if (newSelectedIndex >= 0) {
                    selectedIndex = newSelectedIndex;
                    hitRect = slotInfos.get(newSelectedIndex).getRect();
                    selectedView = views.get(newSelectedIndex);
                    selectedView.setIsDrawBoundary(true);
                }
            }
        }
        // The listener hears the flag on every intercepted event, not only when it changes.
        if (layoutMoveListener != null) {
            layoutMoveListener.onDraggingChanged(dragging);
        }

        // 当dragging的时候 拦截
        return dragging;
    }

    /**
     * Searches from the last slot to the first, so where rectangles overlap, the slot added later
     * and drawn on top wins; it returns -1 when no rectangle holds the point. Example: slot 0 at
     * (0,0,100,100) and slot 1 at (50,50,150,150) with the point (60,60) gives 1.
     */
    private int findSlotIndex(int x, int y) {
        for (int i = slotInfos.size() - 1; i >= 0; i--) {
            SlotInfo info = slotInfos.get(i);
            if (info.getRect().contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Turning the state off closes the popup and clears every slot's boundary; turning it on only
     * sets the flag.
     */
    public void setShowSelectedState(boolean showSelectedState) {
        this.showSelectedState = showSelectedState;
        if (!showSelectedState) {
            dismissSelectPopup();
            for (JigsawModelView view : views) {
                view.setIsDrawBoundary(false);
                view.invalidate();
            }
        }
    }

    public boolean getShowSelectedState() {
        return showSelectedState;
    }

    /**
     * Turns the selected picture a further 90 degrees: the stored angle advances modulo 360 (270
     * becomes 0), the bitmap from getOriginBitmap is rotated 90 degrees, and x and y are reset to
     * the slot's vx and vy. Any exception during the work is only printed. A slot must already be
     * selected.
     */
    public void rotateSelected() {
        int curRotate = selectedView.getmAlbumModelItemPicture().getRotate().intValue();
        curRotate = curRotate + 90;
        try {
            Bitmap bitmap = selectedView.getOriginBitmap();
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            selectedView.getmAlbumModelItemPicture().setRotate(new BigDecimal(curRotate % 360));

            // A quarter turn swaps the picture's dimensions, so 800x600 becomes 600x800.
            int temp = selectedView.getmAlbumModelItemPicture().getHeight();
            selectedView.getmAlbumModelItemPicture().setX(selectedView.getmAlbumModelItemPicture().getVx());
            selectedView.getmAlbumModelItemPicture().setY(selectedView.getmAlbumModelItemPicture().getVy());
            selectedView.getmAlbumModelItemPicture().setHeight(selectedView.getmAlbumModelItemPicture().getWidth());
            selectedView.getmAlbumModelItemPicture().setWidth(temp);
            selectedView.resetImage();
            selectedView.setImageBitmap(resizedBitmap);
        } catch (Exception ex) {
            ex.printStackTrace();
        } 
    }

    /**
     * Multiplies the zoom by 1.2, capped at the view's maximum. Example: current 2.0 with a
     * maximum of 2.2 gives 2.4, which is not below the maximum, so the zoom becomes 2.2.
     */
    public void zoomIn() {
        if (selectedView.getCurrentZoom() * 1.2f < selectedView.getMaxZoom()) {
            selectedView.setZoom(selectedView.getCurrentZoom() * 1.2f);
        } else {
            selectedView.setZoom(selectedView.getMaxZoom());
        }

    }

    /**
     * Multiplies the zoom by 0.8, floored at the view's minimum. Example: current 1.1 with a
     * minimum of 1.0 gives 0.88, which is not above it, so the zoom becomes 1.0.
     */
    public void zoomOut() {
        if (selectedView.getCurrentZoom() * 0.8f > selectedView.getMinZoom()) {
            selectedView.setZoom(selectedView.getCurrentZoom() * 0.8f);
        } else {
            selectedView.setZoom(selectedView.getMinZoom());
        }

    }


    public void flipSelected() {
        applyFlip();
    }

    private void applyFlip() {
        Bitmap bMap = null;
        try {
            Bitmap bitmap = selectedView.getOriginBitmap();
            Matrix matrix = new Matrix();

            // The mirror axis follows the stored quarter-turn state: at 90 or 270 degrees the
            // bitmap is mirrored top to bottom, otherwise left to right.
            if ((selectedView.getmAlbumModelItemPicture().getRotate().intValue() == 90)
                    || (selectedView.getmAlbumModelItemPicture().getRotate().intValue() == 270)) {
                matrix.postScale(1, -1);
            } else {
                matrix.postScale(-1, 1);
            }
            bMap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);// 生成翻转图片
            // Toggling the reverse flag means a second flip marks the picture unflipped again.
            selectedView.getmAlbumModelItemPicture().setReverse(!selectedView.getmAlbumModelItemPicture().getReverse());

            selectedView.resetImage();
            selectedView.setImageBitmap(bMap);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public Bitmap getSelectedBitmap() {
        return selectedView.getOriginBitmap();
    }

    /**
     * Rebuilds every child from items. The width and height arguments only stop the call early
     * when either is 0, and positions come from the model divided by the app scale and truncated
     * by the int cast. Example: with an app scale of 2.0, vx 101 and vwidth 300, a slot gets left
     * margin 50 and width 150. Only DIY pictures get slotInfos and views entries, so slot indices
     * count DIY pictures, not items. Items whose type is null or unknown are skipped.
     */
    public void layoutItems(int width, int height) {

        if (items == null || width == 0 || height == 0) return;

        if (this.slotInfos == null) {
            this.slotInfos = new ArrayList<SlotInfo>();
        } else {
            this.slotInfos.clear();
        }
        if (this.views == null) {
            this.views = new ArrayList<JigsawModelView>();
        } else {
            this.views.clear();
        }


        // Dropping the old children, together with the lists cleared above, keeps repeated calls
        // from stacking duplicates.
        removeAllViews();

        for (int i = 0; i < items.size(); i++) {

            if ((items.get(i).getType() != null) && items.get(i).getType().equals("picture")) {
                if (!items.get(i).getDiy()) {
                    // 不可diy
                    ImageView img = new ImageView(context);
                    int iLeft = (int) ((items.get(i).getPicture().getVx()) / orderAlbumModel.getAppscale());
                    int iTop = (int) (items.get(i).getPicture().getVy() / orderAlbumModel.getAppscale());
                    int width2 = (int) ((items.get(i).getPicture().getVwidth()) / orderAlbumModel.getAppscale());
                    int height2 = (int) ((items.get(i).getPicture().getVheight()) / orderAlbumModel.getAppscale());
                    LayoutParams layoutParams = new LayoutParams(width2, height2);
                    layoutParams.leftMargin = iLeft;
                    layoutParams.topMargin = iTop;
                    img.setLayoutParams(layoutParams);
                    img.setScaleType(ImageView.ScaleType.FIT_XY);
                     ImageLoader.getInstance().loadDiyImage(items.get(i).getPicture().getMaster(), null, img);
                    // The tag carries the item so getDIYData can write this view's geometry back
                    // into it.
                    img.setTag(items.get(i));

                    Log.w("data", String.valueOf(iLeft+width2));
                    
                    addView(img);

                } else {

                    JigsawModelView imageSlot = new JigsawModelView(context);
                    imageSlot.setmOnLayoutMoveLinstener(layoutMoveListener);
                    int iLeft = (int) ((items.get(i).getPicture().getVx()) / orderAlbumModel.getAppscale());
                    int iTop = (int) (items.get(i).getPicture().getVy() / orderAlbumModel.getAppscale());
                    int width2 = (int) ((items.get(i).getPicture().getVwidth()) / orderAlbumModel.getAppscale());
                    int height2 = (int) ((items.get(i).getPicture().getVheight()) / orderAlbumModel.getAppscale());

                    Log.w("data", String.valueOf(iLeft+width2));
                    
                    LayoutParams layoutParams = new LayoutParams(width2, height2);
                    layoutParams.leftMargin = iLeft;
                    layoutParams.topMargin = iTop;

                    imageSlot.setLayoutParams(layoutParams);

                    imageSlot.setOnClickListener(itemClickListener);
                    imageSlot.setOnLongClickListener(itemLongClickListener);
                    imageSlot.setmAlbumModelItemPicture(items.get(i).getPicture());


                    imageSlot.setOnImageDragListener(imageDragListener);
                    
                     // The image loads through a transform built from the stored rotation and
                     // reverse flag, so a saved rotate or flip is applied again.
                     ImageLoader.getInstance().loadDiyImage(items.get(i).getPicture().getMaster(),new BitmapRotateFlipTransform(context,items.get(i).getPicture().getRotate().floatValue(),items.get(i).getPicture().getReverse()), imageSlot);
                    imageSlot.getmAlbumModelItemPicture().setReverse(items.get(i).getPicture().getReverse());

                    // setData gives getDIYData the item to return for this slot.
                    imageSlot.setData(items.get(i));
                    imageSlot.setAppScale(orderAlbumModel.getAppscale());

                    addView(imageSlot);
                    // The hit rectangle matches the slot's margins and size in this layout's
                    // coordinates, which findSlotIndex tests touches against.
                    Rect rect = new Rect(iLeft, iTop, iLeft + width2, iTop + height2);

                    Log.w("layout", "2 iLeft" + iLeft);
                    Log.w("layout", "2 iTop" + iTop);
                    Log.w("layout", "2 width" + width2);
                    Log.w("layout", "2 height" + height2);
                    SlotInfo slotInfo = new SlotInfo();
                    slotInfo.setRect(rect);
                    slotInfo.setItem(items.get(i));
                    slotInfos.add(slotInfo);
                    views.add(imageSlot);
                }


            } else if ((items.get(i).getType() != null) && items.get(i).getType().equals("text")) {

                TextView text = new TextView(context);
                text.setId(R.id.id_tv);
                // The size string is parsed as a float and applied in sp; a non-numeric string
                // throws NumberFormatException, and an unrecognised colour string makes parseColor
                // throw IllegalArgumentException.
                text.setTextSize(Float.valueOf(items.get(i).getText().getFontSize()));
                text.setTextColor(Color.parseColor(items.get(i).getText().getFont()));
                text.setText(items.get(i).getText().getText());

                int ileftText = (int) (items.get(i).getText().getX() / orderAlbumModel.getAppscale());
                int iTopText = (int) (items.get(i).getText().getY() / orderAlbumModel.getAppscale());
                int iRightText = ileftText + (int) (items.get(i).getText().getWidth() / orderAlbumModel.getAppscale());
                int iBottomText = iTopText + (int) (items.get(i).getText().getHeight() / orderAlbumModel.getAppscale());
                // The layout params set below decide where the parent places this view on its next
                // layout pass.
                text.layout(ileftText, iTopText, iRightText, iBottomText);
                text.setEllipsize(TextUtils.TruncateAt.END);
                LayoutParams layoutParams = new LayoutParams(iRightText - ileftText, iBottomText - iTopText);
                layoutParams.leftMargin = ileftText;
                layoutParams.topMargin = iTopText;
                text.setLayoutParams(layoutParams);

                // The text click listener is read here, so it must be set before layoutItems runs.
                text.setOnClickListener(textClickListener);
                text.setTag(items.get(i));

                addView(text);
            }

        }

    }

    /**
     * Adds a floating ImageView to the window manager at screen point x,y less the grab offset,
     * with the window 5% larger than the bitmap (200x100 becomes 210x105). The not-focusable and
     * not-touchable flags let touches pass through the overlay. Any earlier overlay is removed
     * first, so at most one exists.
     */
    final void showDragView(Bitmap bitmap, int x, int y) {
        removeDragView();
        dragParams = new WindowManager.LayoutParams();
        dragParams.gravity = Gravity.TOP | Gravity.LEFT;
        dragParams.x = x - offsetX;
        dragParams.y = y - offsetY;
        dragParams.width = (int) (bitmap.getWidth() * 1.05f);
        dragParams.height = (int) (bitmap.getHeight() * 1.05f);
        dragParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        dragParams.format = PixelFormat.TRANSLUCENT;
        dragParams.windowAnimations = 0;

        ImageView iv = new ImageView(context);
        iv.setImageBitmap(bitmap);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(iv, dragParams);
        dragView = iv;

    }

    /**
     * Does nothing when no overlay is shown.
     */
    private void removeDragView() {
        if (dragView != null) {
            windowManager.removeView(dragView);
            dragView = null;
        }
    }

    
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The overlay is driven only while it exists. A move follows the screen point, an up drops
        // at the local point, and a cancel passes -1,-1 to end the drag without aiming at a slot.
        if (dragView != null) {

            int x = (int) ev.getX();
            int y = (int) ev.getY();

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    
                    downX = (int) ev.getX();
                    downY = (int) ev.getY();
                    rawDownX = (int) ev.getRawX();
                    rawDownY = (int) ev.getRawY();
                    
                    
                     return true;
                case MotionEvent.ACTION_MOVE:
                    moveDragView((int) ev.getRawX(), (int) ev.getRawY());
                    return true;
                case MotionEvent.ACTION_UP:
                    removeDragView();
                    handleDrop(x, y);
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    removeDragView();
                    handleDrop(-1, -1);
                    return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void moveDragView(int x, int y) {
        if (dragView != null) {
            // Once it moves, the overlay is dimmed to 60% opacity and the grab offset stays under
            // the finger.
            dragParams.alpha = 0.6f;
            dragParams.x = x - offsetX;
            dragParams.y = y - offsetY;
            windowManager.updateViewLayout(dragView, dragParams);
        }

    }

    /**
     * Dropping on a different slot swaps the pictures and returns true. Either way the hidden slot
     * shows again, dragging is cleared and the move listener is told.
     */
    final boolean handleDrop(int x, int y) {
        boolean result = false;
        // A drop on the dragged slot itself, or outside every slot, only restores the slot without
        // swapping.
        int dropIndex = findSlotIndex(x, y);
        if (dropIndex >= 0 && dropIndex != selectedIndex) {
            swapSlots(dropIndex, selectedIndex);
            ViewAnimUtils.show(context, selectedView, 0);
            dragging = false;
            result = true;
        } else {
            ViewAnimUtils.show(context, selectedView, 0);
            dragging = false;
        }
        if (layoutMoveListener != null) {
            layoutMoveListener.onDraggingChanged(dragging);
        }
        return result;
    }

    /**
     * Overwrites the selected picture's thumb, master and size in place while keeping its rotation
     * and reverse flag, then reloads the image through the matching rotate and flip transform. It
     * does nothing when no slot has been selected.
     */
    public void replaceSelectedPicture(AlbumModelItemPicture mAlbumModelItemPicture) {
        if (selectedView != null) {
            Log.w("index", "replaceSelectedBitmap");
            selectedView.setIsFirstInit(true);
            AlbumModelItemPicture temp = selectedView.getmAlbumModelItemPicture();
            temp.setThumb(mAlbumModelItemPicture.getThumb());
            temp.setMaster(mAlbumModelItemPicture.getMaster());
            temp.setWidth(mAlbumModelItemPicture.getWidth());
            temp.setHeight(mAlbumModelItemPicture.getHeight());
            Log.w("index", "exchangeViews replace " + temp.getThumb());
            Log.w("index", "exchangeViews replace " + temp.getWidth());
            Log.w("index", "exchangeViews replace " + temp.getHeight());
            selectedView.resetImage();

            ImageLoader.getInstance().loadDiyImage(temp.getMaster(),new BitmapRotateFlipTransform(context,temp.getRotate().floatValue(),temp.getReverse()),  selectedView);
            selectedView.refreshImage();
            selectedView.requestLayout();
        }

    }


    /**
     * Exchanges only the thumb, master, width and height between the two slots' items, while each
     * slot keeps its own position, rotation and reverse flag; both views then reload from their
     * new master. Each field is swapped both ways, so the order of the two arguments does not
     * change the result.
     */
    private void swapSlots(int fromIndex, int toIndex) {
        Log.w("index", "exchangeViews");

        String thumb = slotInfos.get(fromIndex).getItem().getPicture().getThumb();
        slotInfos.get(fromIndex).getItem().getPicture().setThumb(slotInfos.get(toIndex).getItem().getPicture().getThumb());
        slotInfos.get(toIndex).getItem().getPicture().setThumb(thumb);

        String master = slotInfos.get(fromIndex).getItem().getPicture().getMaster();
        slotInfos.get(fromIndex).getItem().getPicture().setMaster(slotInfos.get(toIndex).getItem().getPicture().getMaster());
        slotInfos.get(toIndex).getItem().getPicture().setMaster(master);

        int width = slotInfos.get(fromIndex).getItem().getPicture().getWidth();
        slotInfos.get(fromIndex).getItem().getPicture().setWidth(slotInfos.get(toIndex).getItem().getPicture().getWidth());
        slotInfos.get(toIndex).getItem().getPicture().setWidth(width);

        int height = slotInfos.get(fromIndex).getItem().getPicture().getHeight();
        slotInfos.get(fromIndex).getItem().getPicture().setHeight(slotInfos.get(toIndex).getItem().getPicture().getHeight());
        slotInfos.get(toIndex).getItem().getPicture().setHeight(height);

        JigsawModelView fromView = views.get(fromIndex);
        fromView.setIsFirstInit(true);
        fromView.resetImage();

        ImageLoader.getInstance().loadDiyImage( slotInfos.get(fromIndex).getItem().getPicture().getMaster(),new BitmapRotateFlipTransform(context,slotInfos.get(fromIndex).getItem().getPicture().getRotate().floatValue(),slotInfos.get(fromIndex).getItem().getPicture().getReverse()), fromView);
        fromView.refreshImage();
        fromView.requestLayout();


        JigsawModelView toView = views.get(toIndex);
        toView.setIsFirstInit(true);
        toView.resetImage();

        ImageLoader.getInstance().loadDiyImage( slotInfos.get(toIndex).getItem().getPicture().getMaster(),new BitmapRotateFlipTransform(context,slotInfos.get(toIndex).getItem().getPicture().getRotate().floatValue(),slotInfos.get(toIndex).getItem().getPicture().getReverse()), toView);
        toView.refreshImage();
        toView.requestLayout();


    }

    public View.OnClickListener getOnTextClickListener() {
        return textClickListener;
    }

    public void setOnTextClickListener(View.OnClickListener listener) {
        this.textClickListener = listener;
    }

    /**
     * Passed to every slot in layoutItems; its canSwap forwards to handleDrop.
     */
    private SwapChecker imageDragListener = new DragDropListener(this);

    /**
     * Pairs a DIY slot's hit rectangle with the model item it edits.
     */
    private class SlotInfo {
        public AlbumModelItem getItem() {
            return item;
        }

        public void setItem(AlbumModelItem item) {
            this.item = item;
        }

        private AlbumModelItem item;

        private Rect rect;

        public Rect getRect() {
            return rect;
        }

        public void setRect(Rect rect) {
            this.rect = rect;
        }
    }

    /**
     * Walks the children in drawing order and writes each one's current geometry into the item it
     * was built from, then returns those items in the same order. Values are in this layout's
     * pixels, with no app-scale conversion like the one layoutItems applies. The result depends on
     * a finished layout pass, since sizes and positions read before one are 0.
     */
    public List<AlbumModelItem> getDIYData() {
        diyItems.clear();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view instanceof JigsawModelView) {
                JigsawModelView slot = (JigsawModelView) view;
                slot.setIsFirstInit(false);
                AlbumModelItem diyItem = slot.getData();
                diyItem.getPicture().setHeight((int) slot.getImageHeight());
                diyItem.getPicture().setWidth((int) slot.getImageWidth());
                
                // The picture's drawn origin inside the slot plus the slot's left and top gives
                // the position in layout coordinates.
                diyItem.getPicture().setX((int) slot.getDrawX() + slot.getLeft());
                diyItem.getPicture().setY((int) slot.getDrawY() + slot.getTop());

                diyItem.getPicture().setVx(view.getLeft());
                diyItem.getPicture().setVy(view.getTop());

                diyItem.getPicture().setVheight(view.getHeight());
                diyItem.getPicture().setVwidth(view.getWidth());

                diyItem.getPicture().setRotate(diyItem.getPicture().getRotate());
                diyItem.getPicture().setReverse(diyItem.getPicture().getReverse());

                diyItems.add(diyItem);
                
            } else if (view instanceof ImageView) {

                ImageView imageView = (ImageView) view;
                // The tag set in layoutItems supplies the item, and this branch also covers the
                // background picture.
                AlbumModelItem oneItem = (AlbumModelItem) view.getTag();
                oneItem.getPicture().setHeight(imageView.getMeasuredHeight());
                oneItem.getPicture().setWidth(imageView.getWidth());
                oneItem.getPicture().setX(imageView.getLeft());
                oneItem.getPicture().setY(imageView.getTop());

                oneItem.getPicture().setVx(imageView.getLeft());
                oneItem.getPicture().setVy(imageView.getTop());

                oneItem.getPicture().setVheight(view.getHeight());
                oneItem.getPicture().setVwidth(view.getWidth());
                
                diyItems.add(oneItem);
                
                
            } else if (view instanceof TextView) {
                TextView textView = (TextView) view;
                AlbumModelItem item = (AlbumModelItem) view.getTag();
                item.getText().setHeight(view.getHeight());
                item.getText().setWidth(view.getWidth());
                item.getText().setText(textView.getText().toString());
                // getTextSize() reports pixels, while layoutItems set the size in sp, so it is
                // stored back in sp.
                item.getText().setFontSize(String.valueOf(textView.getTextSize() / getResources().getDisplayMetrics().scaledDensity));
                item.getText().setX(view.getLeft());
                item.getText().setY(view.getTop());
                
                diyItems.add(item);
                
            }
        }
        return diyItems;
    }

    /**
     * Takes effect from the next touch; false makes onInterceptTouchEvent claim every event.
     */
    public void setIsCanDIY(boolean canDiy) {
        this.canDiy = canDiy;
    }

    /**
     * Told the dragging flag on each intercepted event and when a drop ends the drag.
     */
    public interface OnLayoutMoveListener {
        void onDraggingChanged(boolean isDragging);
    }
}
