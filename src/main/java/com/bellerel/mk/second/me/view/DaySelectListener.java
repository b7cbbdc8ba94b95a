package com.bellerel.mk.second.me.view;

import org.feezu.liuli.timeselector.view.PickerView;

class DaySelectListener implements PickerView.b {
    final TimeSelectorDialog owner;

    DaySelectListener(TimeSelectorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void a(String text) {
        owner.selectedDay = text;
        owner.updateData();
    }
}
