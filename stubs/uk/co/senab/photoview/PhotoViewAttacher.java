/*
 * Stand-in for PhotoView's PhotoViewAttacher: holds only the tap listener type its callers use.
 */
package uk.co.senab.photoview;

import android.view.View;

/**
 * Unlike the library class, it has no constructor that attaches zoom handling to an ImageView.
 */
public class PhotoViewAttacher {
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
