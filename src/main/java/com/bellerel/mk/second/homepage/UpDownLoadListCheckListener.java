/*
 * Turns radio tab changes into pager moves: radioButton1 shows page 0 and radioButton2 shows page
 * 1. UpDownLoadListPageListener does the reverse, checking a radio button when a page is selected,
 * so the tabs and pager stay in step.
 */
package com.bellerel.mk.second.homepage;

import android.widget.RadioGroup;

import com.bellerel.mk.R;

class UpDownLoadListCheckListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    final UpDownLoadListActivity activity;

    UpDownLoadListCheckListener(UpDownLoadListActivity upDownLoadListActivity) {
        this.activity = upDownLoadListActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radioButton1:
                activity.viewPager.setCurrentItem(0);
                return;
            case R.id.radioButton2:
                activity.viewPager.setCurrentItem(1);
                return;
            default:
                return;
        }
    }
}
