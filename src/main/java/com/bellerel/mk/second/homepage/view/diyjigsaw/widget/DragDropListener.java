/*
 * Bridges SwapChecker to the layout: canSwap passes the drop point to handleDrop and returns
 * whether a swap happened.
 */
package com.bellerel.mk.second.homepage.view.diyjigsaw.widget;

import com.bellerel.mk.second.homepage.view.diyjigsaw.callback.SwapChecker;

class DragDropListener implements SwapChecker{
	final JigsawModelLayout layout;

	DragDropListener(JigsawModelLayout layout){
		this.layout = layout;
	}

	@Override
	public boolean canSwap(int x, int y) {
		return layout.handleDrop(x, y);
	}
}
