/*
 * When the page's root layout reports a change of selection, turns off the selected-state
 * highlight of the fragment's model layout.
 */
package com.bellerel.mk.second.homepage;

import com.bellerel.mk.second.homepage.view.diyjigsaw.widget.JigsawLinearLayout;

class SelectedStateListener implements JigsawLinearLayout.StateChangedListener {
    final DiyModelFragment owner;

    SelectedStateListener(DiyModelFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onSelectedStateChanged() {
        owner.modelLayout.setShowSelectedState(false);
    }
}
