/*
 * A new year clears the month and the day, so updateData rebuilds both pickers and resets them to
 * month 1, day 1.
 */
package com.bellerel.mk.second.me.view;

import org.feezu.liuli.timeselector.view.PickerView;

/**
 * 描述：年份选择监听
 */
class YearSelectListener implements PickerView.onSelectListener {
    final TimeSelectorDialog owner;

    YearSelectListener(TimeSelectorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(String text) {
        owner.selectedYear = text;
        owner.selectedMonth = null;
        owner.selectedDay = null;
        owner.updateData();
    }
}
