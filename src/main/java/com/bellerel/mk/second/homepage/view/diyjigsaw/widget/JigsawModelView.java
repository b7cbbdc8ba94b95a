/*
 * Photo cell in a DIY template that draws its image through a matrix. fitImage sets a centre-crop
 * base scale whenever firstInit is set, which happens at creation, on a size change or after
 * resetImage. User zoom (1 to 3 times the fitted size) and one-finger panning are then applied on
 * top, and keepCovered pushes the image back so no empty strip shows. A move beyond the touch slop
 * counts as a pan and is reported to the layout move listener; shorter touches go to the base view
 * for click and long press. The matrix can be saved to a Bundle and restored from it.
 */
package com.bellerel.mk.second.homepage.view.diyjigsaw.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.bellerel.mk.second.homepage.view.diyjigsaw.callback.SwapChecker;
import com.bellerel.mk.second.servermode.order.AlbumModelItem;
import com.bellerel.mk.second.servermode.order.AlbumModelItemPicture;

/**
 * DIY模板中的一个照片格子: 图片铺满格子, 单指拖动图片, 可缩放(1到3倍), 选中时画边框.
 * 点击和长按仍交给格子上的监听.
 */
public class JigsawModelView extends ImageView {
    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 3f;

    private AlbumModelItemPicture mAlbumModelItemPicture;
    private AlbumModelItem data;
    private float appScale = 1f;
    private JigsawModelLayout.OnLayoutMoveListener moveListener;
    private SwapChecker dragListener;
    private boolean drawBoundary;
    /**
     * While this is true, the next refreshImage refits the image and drops any pan and zoom.
     * fitImage and restoreState clear it.
     */
    private boolean firstInit = true;

    private final Matrix matrix = new Matrix();
    /**
     * Scratch array for reading the matrix. Every getter reuses it, so each read overwrites it.
     */
    private final float[] values = new float[9];
    private final Paint boundaryPaint = new Paint();
    /**
     * The scale at which the image just covers the cell. zoom multiplies on top of it.
     */
    private float baseScale = 1f;
    /**
     * Zoom relative to the fitted size, from 1 to 3. setZoom divides by it to get a relative
     * factor.
     */
    private float zoom = 1f;
    private float lastX;
    private float lastY;
    private boolean panning;
    /**
     * The system touch slop in pixels. Moves shorter than this stay taps.
     */
    private final int touchSlop;

    public JigsawModelView(Context context) {
        super(context);
        // With the MATRIX scale type, placement comes only from setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        boundaryPaint.setStyle(Paint.Style.STROKE);
        boundaryPaint.setStrokeWidth(4);
        boundaryPaint.setColor(Color.parseColor("#FF6A3D"));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setmAlbumModelItemPicture(AlbumModelItemPicture picture) {
        mAlbumModelItemPicture = picture;
    }

    public AlbumModelItemPicture getmAlbumModelItemPicture() {
        return mAlbumModelItemPicture;
    }

    public void setData(AlbumModelItem data) {
        this.data = data;
    }

    public AlbumModelItem getData() {
        return data;
    }

    public void setAppScale(float appScale) {
        this.appScale = appScale;
    }

    public void setmOnLayoutMoveLinstener(JigsawModelLayout.OnLayoutMoveListener listener) {
        moveListener = listener;
    }

    public void setOnImageDragListener(SwapChecker listener) {
        dragListener = listener;
    }

    public void setIsDrawBoundary(boolean drawBoundary) {
        this.drawBoundary = drawBoundary;
        invalidate();
    }

    public void setIsFirstInit(boolean firstInit) {
        this.firstInit = firstInit;
    }

    /**
     * 去掉拖动和缩放, 下次有图片或尺寸时重新铺满
     */
    public void resetImage() {
        // The matrix stays identity until the next fit, so in the meantime the image draws at its
        // natural size in the top-left corner.
        firstInit = true;
        zoom = MIN_ZOOM;
        matrix.reset();
        setImageMatrix(matrix);
    }

    public void refreshImage() {
        if (firstInit) {
            fitImage();
        }
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new drawable is refitted only while firstInit is true. A fitted or restored cell keeps
        // its current matrix for the new image.
        refreshImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size always forces a refit, which drops pan, zoom and any restored matrix.
        firstInit = true;
        refreshImage();
    }

    /**
     * 按中心裁剪的比例铺满格子
     */
    private void fitImage() {
        Drawable d = getDrawable();
        // There is nothing to fit before layout or without a drawable that has a size. firstInit
        // stays true, so a later call tries again.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // The larger ratio covers the cell and crops the other side. A 400x200 image in a 200x200
        // cell gives max(0.5, 1) = 1, and the image is drawn at 400x200, shifted 100 to the left.
        baseScale = Math.max((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        zoom = MIN_ZOOM;
        matrix.reset();
        matrix.postScale(baseScale, baseScale);
        matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * baseScale) / 2f,
                (getHeight() - d.getIntrinsicHeight() * baseScale) / 2f);
        setImageMatrix(matrix);
        firstInit = false;
    }

    public Bitmap getOriginBitmap() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        if (d instanceof BitmapDrawable) {
            return ((BitmapDrawable) d).getBitmap();
        }
        // A drawable that is not a bitmap is drawn into a new bitmap at its intrinsic size. The
        // size is at least 1x1, because some drawables report -1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, d.getIntrinsicWidth()), Math.max(1, d.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        d.draw(canvas);
        return bitmap;
    }

    public Bitmap getDrawingCacheBitmap() {
        // Renders the whole view at its current size, at least 1x1, with the border included when
        // it is on.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    public float getCurrentZoom() {
        return zoom;
    }

    public float getMinZoom() {
        return MIN_ZOOM;
    }

    public float getMaxZoom() {
        return MAX_ZOOM;
    }

    /**
     * 以格子中心缩放到zoom倍(相对铺满时), 限制在最小和最大之间
     */
    public void setZoom(float zoom) {
        float target = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        // The factor is relative and applied about the cell centre: going from zoom 1.5 to 3
        // scales by 2. Because the target is clamped first, setZoom(5) at zoom 3 gives a factor of
        // 1.
        float factor = target / this.zoom;
        this.zoom = target;
        matrix.postScale(factor, factor, getWidth() / 2f, getHeight() / 2f);
        // Zooming out about the centre can uncover an edge of a panned image, so the image is
        // pulled back until it covers the cell.
        keepCovered();
        setImageMatrix(matrix);
        invalidate();
    }

    public float getImageWidth() {
        return getDrawable() == null ? 0 : getDrawable().getIntrinsicWidth() * scale();
    }

    public float getImageHeight() {
        return getDrawable() == null ? 0 : getDrawable().getIntrinsicHeight() * scale();
    }

    public float getDrawX() {
        matrix.getValues(values);
        return values[Matrix.MTRANS_X];
    }

    public float getDrawY() {
        matrix.getValues(values);
        return values[Matrix.MTRANS_Y];
    }

    private float scale() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public Bundle saveState() {
        Bundle bundle = new Bundle();
        matrix.getValues(values);
        // Cloned because every matrix read reuses and overwrites values.
        bundle.putFloatArray("matrix", values.clone());
        bundle.putFloat("zoom", zoom);
        return bundle;
    }

    public void restoreState(Bundle bundle) {
        float[] saved = bundle.getFloatArray("matrix");
        // A bundle without a matrix changes nothing.
        if (saved != null) {
            matrix.setValues(saved);
            // firstInit is cleared so the next refresh keeps the restored matrix; a later size
            // change still refits.
            zoom = bundle.getFloat("zoom", MIN_ZOOM);
            firstInit = false;
            setImageMatrix(matrix);
        }
    }

    /**
     * 图片不能拖出格子留下空白
     */
    private void keepCovered() {
        float dx = 0;
        float dy = 0;
        float left = getDrawX();
        float top = getDrawY();
        float width = getImageWidth();
        float height = getImageHeight();
        // A left edge inside the cell moves back to 0; otherwise, a right edge inside the cell
        // moves out to the cell width. With a cell 200 wide and an image 300 wide, left 50 gives
        // dx -50, and left -150 (right edge at 150) gives dx +50. The vertical check works the
        // same way.
        if (left > 0) dx = -left;
        else if (left + width < getWidth()) dx = getWidth() - (left + width);
        if (top > 0) dy = -top;
        else if (top + height < getHeight()) dy = getHeight() - (top + height);
        matrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                panning = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                // A pan starts only once the finger has moved further than the slop. Until then
                // lastX and lastY are not updated, so the distance is measured from the down
                // point.
                if (!panning && Math.hypot(dx, dy) > touchSlop) {
                    panning = true;
                    // The pending long press is cancelled so the drag does not also fire it.
                    cancelLongPress();
                    if (moveListener != null) moveListener.onDraggingChanged(true);
                }
                if (panning) {
                    // Each move shifts the image by the change since the last event, then clamps
                    // it.
                    matrix.postTranslate(dx, dy);
                    keepCovered();
                    setImageMatrix(matrix);
                    lastX = event.getX();
                    lastY = event.getY();
                    // Pan moves are consumed and never reach the base view.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (panning) {
                    panning = false;
                    if (moveListener != null) moveListener.onDraggingChanged(false);
                    // The base view gets a cancel instead of the real up event, so ending a drag
                    // does not count as a click.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        // Events outside a pan go to the base view for click and long press. Returning true keeps
        // this view receiving the rest of the gesture.
        super.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawBoundary) {
            // The rectangle is inset by half of the 4px stroke, so the whole border lies inside
            // the view.
            canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, boundaryPaint);
        }
    }
}
