/*
 * Starts a drag on long press: it shows a floating copy of the selected slot's bitmap, hides that
 * slot and marks the layout as dragging.
 */
package com.bellerel.mk.second.homepage.view.diyjigsaw.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.bellerel.mk.second.homepage.view.diyjigsaw.animation.ViewAnimUtils;

class DragStartLongClickListener implements View.OnLongClickListener{
	final JigsawModelLayout layout;

	DragStartLongClickListener(JigsawModelLayout layout){
		this.layout = layout;
	}

	@Override
	public boolean onLongClick(View v) {
		// This uses the layout's selectedView and down points, which onInterceptTouchEvent set on
		// the preceding ACTION_DOWN, not the view passed in.
		Bitmap bitmap = layout.selectedView.getDrawingCacheBitmap();
		// The finger's offset inside the pressed view lets the floating copy keep the same grab
		// point while it moves.
		layout.offsetX = layout.downX - v.getLeft();
		layout.offsetY = layout.downY - v.getTop();						
		layout.showDragView(bitmap, layout.rawDownX, layout.rawDownY);
		ViewAnimUtils.hide(layout.context, layout.selectedView, 0);
		layout.dragging = true;
		return true;
	}
}
