/*
 * Forwards a click in the selection popup to the caller's ItemClickListener with the layout's
 * current selected slot index; a null listener ignores the click.
 */
package com.bellerel.mk.second.homepage.view.diyjigsaw.widget;

import android.view.View;

import com.bellerel.mk.second.homepage.view.diyjigsaw.callback.ItemClickListener;

class PopupSelectClickListener implements android.view.View.OnClickListener {

	final JigsawModelLayout layout;
	final ItemClickListener selectListener;

	PopupSelectClickListener(JigsawModelLayout layout, ItemClickListener selectListener) {
		this.layout = layout;
		this.selectListener = selectListener;
	}

	@Override
	public void onClick(View v) {
		if (selectListener != null) {
			selectListener.onItemClick(v, layout.selectedIndex);
		}
	}

}
