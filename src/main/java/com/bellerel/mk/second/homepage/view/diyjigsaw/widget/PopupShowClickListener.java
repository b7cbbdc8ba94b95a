/*
 * Opens the selection popup over the selected slot and sets the layout's selected-state flag;
 * nothing happens when the layout has no popup.
 */
package com.bellerel.mk.second.homepage.view.diyjigsaw.widget;

import android.view.Gravity;
import android.view.View;

class PopupShowClickListener implements android.view.View.OnClickListener {

	final JigsawModelLayout layout;

	PopupShowClickListener(JigsawModelLayout layout){
		this.layout = layout;
	}
	
	@Override
	public void onClick(View v) {
		if (layout.selectPopup != null) {
				
			int[]  location = new int[2];
			layout.selectedView.getLocationOnScreen(location);
			// Measuring with 0,0 is an unspecified measure, which gives the popup's natural height
			// before it is shown.
			layout.selectPopup.getContentView().measure(0, 0);
			int height = layout.selectPopup.getContentView().getMeasuredHeight();
			
			// The popup goes above the slot when there is room, otherwise near the top: a slot at
			// y 80 with a popup 200 px tall gives 80 - 200 < 0, so y becomes 100.
			if ((location[1] - height) < 0) {
				layout.selectPopup.showAtLocation(layout.selectedView, Gravity.NO_GRAVITY, location[0], height/2);	 
			}else {
				layout.selectPopup.showAtLocation(layout.selectedView, Gravity.NO_GRAVITY, location[0], location[1] - height);	
			}
			 
			layout.showSelectedState = true;
		}
	}
	
}
