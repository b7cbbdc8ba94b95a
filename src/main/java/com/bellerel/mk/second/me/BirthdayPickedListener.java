/*
 * Takes the date picked in the birthday dialog and writes it as year-month-day to both the
 * birthday view and the user being edited. It also sets the user's age from that date.
 */
package com.bellerel.mk.second.me;

import java.util.Date;

import com.bellerel.mk.general.common.DateUtil;
import com.bellerel.mk.second.me.view.TimeSelectorDialog;

class BirthdayPickedListener implements TimeSelectorDialog.OnDateSelectedListener {
    final SettingClickListener clickListener;
    BirthdayPickedListener(SettingClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDateSelected(String year, String month, String day) {
        // SettingClickListener splits this same year-month-day string on "-" to preset the dialog
        // the next time it opens.
        clickListener.activity.birthdayView.setText(year+"-"+month+"-"+day);
        clickListener.activity.user.setBirthday(year + "-" + month + "-" + day);
        // Age is derived from the current year and the picked birth year
        Date date = DateUtil.parseDate("yyyy-MM-dd", DateUtil.formatMillis(System.currentTimeMillis()));
        // Date.getYear counts from 1900, so adding 1900 gives the calendar year. The age is the
        // difference in years only, ignoring month and day. Integer.valueOf throws if year is not
        // numeric.
        clickListener.activity.user.setAge(date.getYear() + 1900 - Integer.valueOf(year));
    }
}
