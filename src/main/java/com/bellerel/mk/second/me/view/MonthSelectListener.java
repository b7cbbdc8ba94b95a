/*
 * Clears the day, so updateData rebuilds the day list with this month's length and selects day 1.
 */
package com.bellerel.mk.second.me.view;

import org.feezu.liuli.timeselector.view.PickerView;

class MonthSelectListener implements PickerView.onSelectListener {
    final TimeSelectorDialog owner;

    MonthSelectListener(TimeSelectorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(String text) {
        owner.selectedMonth = text;
        owner.selectedDay = null;
        owner.updateData();
    }
}
