/*
 * A tap on a card opens the preview at the top card's index in the full set, total minus
 * remaining: with total 5 and 3 left it opens index 2.
 */
package com.bellerel.mk.second.homepage;

import com.bellerel.mk.second.homepage.view.flingswipe.SwipeFlingAdapterView;

class ChosePictureSwipeListener implements SwipeFlingAdapterView.OnItemClickListener {
    final ChosePictureActivity activity;

    ChosePictureSwipeListener(ChosePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(int itemPosition, Object dataObject) {
        activity.openPreview(activity.total - activity.pictures.size());
    }
}
