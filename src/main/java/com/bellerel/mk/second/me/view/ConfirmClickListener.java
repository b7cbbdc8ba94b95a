/*
 * When confirm is tapped, passes the dialog's current year, month and day strings to its listener,
 * then dismisses the dialog.
 */
package com.bellerel.mk.second.me.view;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final TimeSelectorDialog owner;

    ConfirmClickListener(TimeSelectorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onDateSelected(owner.selectedYear, owner.selectedMonth, owner.selectedDay);
        owner.dialog.dismiss();
    }
}
