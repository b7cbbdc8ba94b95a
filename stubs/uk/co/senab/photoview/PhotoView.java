/*
 * Stand-in for PhotoView: an ImageView that zooms with two fingers and reports single taps.
 */
package uk.co.senab.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Pinch-scales the whole view between 1x and 3x and reports confirmed single taps, unlike the
 * library's PhotoView, which zooms its drawable through an image matrix and also pans and zooms on
 * double tap.
 */
public class PhotoView extends ImageView {
    private PhotoViewAttacher.OnViewTapListener tapListener;
    private final GestureDetector tapDetector;
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(1f, Math.min(3f, scale * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        tapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        return tapDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
