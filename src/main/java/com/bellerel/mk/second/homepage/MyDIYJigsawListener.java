/*
 * Whenever the jigsaw layout reports that its selection state changed, this listener tells the
 * layout to stop showing the selected state.
 */
package com.bellerel.mk.second.homepage;

import com.bellerel.mk.second.homepage.view.diyjigsaw.widget.JigsawLinearLayout;

class MyDIYJigsawListener implements JigsawLinearLayout.StateChangedListener {
    final MyDIYActivity activity;

    MyDIYJigsawListener(MyDIYActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectedStateChanged() {
        activity.jigsawLayout.setShowSelectedState(false);
    }
}
