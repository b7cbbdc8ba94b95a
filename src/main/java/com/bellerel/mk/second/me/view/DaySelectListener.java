/*
 * Stores the picked day. The year and month stay set, so updateData rebuilds no picker.
 */
package com.bellerel.mk.second.me.view;

import org.feezu.liuli.timeselector.view.PickerView;

class DaySelectListener implements PickerView.onSelectListener {
    final TimeSelectorDialog owner;

    DaySelectListener(TimeSelectorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(String text) {
        owner.selectedDay = text;
        owner.updateData();
    }
}
