/*
 * A bottom-aligned, full-width dialog with three pickers: years 1900–2049, months 1–12, and days
 * sized to the chosen month. The selected values are strings that the picker listener classes
 * write directly. A null value tells updateData to rebuild that picker and select its first entry.
 * This is why a new year clears the month and the day, and a new month clears the day. Confirm
 * passes the three strings to the listener and closes the dialog.
 */
package com.bellerel.mk.second.me.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.feezu.liuli.timeselector.view.PickerView;

/**
 * @desc 年月日选择弹框
 */
public class TimeSelectorDialog{

    /**
     * 确认点击回调监听器
     */
    public interface OnDateSelectedListener{
        /**
         * The values are the picker strings without padding, such as "3" for March.
         */
        void onDateSelected(String year, String month, String day);
    }
    /**
     * Package-visible so ConfirmClickListener can dismiss it.
     */
    Dialog dialog;
    private Context context;
    private PickerView yearPicker;
    private PickerView monthPicker;
    private PickerView dayPicker;
    private TextView confirmView;
    private List<String> years = new ArrayList<String>();
    private List<String> months = new ArrayList<String>();
    private List<String> days = new ArrayList<String>();
    /**
     * Null or empty means the matching picker must be rebuilt by the next updateData call.
     */
    String selectedYear, selectedMonth, selectedDay;
    OnDateSelectedListener listener;

    public TimeSelectorDialog(Context context, OnDateSelectedListener listener){
        this.context = context;
        this.listener = listener;
        this.selectedYear = null;
        this.selectedMonth = null;
        this.selectedDay = null;
        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        if(null == dialog){
            dialog = new Dialog(context, R.style.time_dialog);
            dialog.setCancelable(true); // 可以用“返回键”取消
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_selector_picker);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            // The window is made as wide as the screen and anchored to the bottom.
            params.width = org.feezu.liuli.timeselector.Utils.ScreenUtil.getInstance(context).getScreenWidth();
            window.setAttributes(params);
        }

        yearPicker = (PickerView)dialog.findViewById(R.id.picker1);
        monthPicker = (PickerView)dialog.findViewById(R.id.picker2);
        dayPicker = (PickerView)dialog.findViewById(R.id.picker3);
        confirmView = (TextView)dialog.findViewById(R.id.tv_select);
        confirmView.setOnClickListener(new ConfirmClickListener(this));

        bindListeners();
        // Every selection is null at this point, so all three pickers are filled and set to 1900,
        // 1, 1.
        updateData();

        yearPicker.setCanScroll(true);
        monthPicker.setCanScroll(true);
        dayPicker.setCanScroll(true);
    }

    /**
     * 更新当前数据
     */
    final void updateData(){
        // Pickers are rebuilt in year, month, day order, because the day count needs both the year
        // and the month.
        int year, month;
        if(StringUtils.isEmpty(selectedYear)){
            // 150 entries, from 1900 through 2049.
            for (int i=0;i<150;i++){
                years.add((1900+i)+"");
            }
            yearPicker.setData(years);
            yearPicker.setSelected(0);
            selectedYear = years.get(0);
        }
        if(StringUtils.isEmpty(selectedMonth)){
            months.clear();
            for (int i=1;i<13;i++){
                months.add(i+"");
            }
            monthPicker.setData(months);
            monthPicker.setSelected(0);
            selectedMonth = months.get(0);
        }
        if(StringUtils.isEmpty(selectedDay)){
            days.clear();
            year = Integer.valueOf(selectedYear);
            month = Integer.valueOf(selectedMonth);
            // The number of days follows the selected month. For example, year 2000 and month 2
            // give 29 days.
            for (int i=1;i<=getDaysInMonth(year, month);i++){
                days.add(i+"");
            }
            dayPicker.setData(days);
            dayPicker.setSelected(0);
            selectedDay = days.get(0);
        }
    }

    /**
     * Values are matched as exact strings. An unmatched value falls back to the first entry, so
     * "03" selects month 1, and if a value appears twice, the last match wins. The day is cleared
     * before updateData so the day list fits the chosen month before the day is looked up. A day
     * past the month's end falls back to 1.
     */
    public void setSelectedDate(String year, String month, String day){
        int ys = 0, ms = 0, ds = 0;
        for (int i=0;i<years.size();i++){
            String str = years.get(i);
            if(str.equals(year)){
                ys = i;
            }
        }
        for (int i=0;i<months.size();i++){
            String str = months.get(i);
            if(str.equals(month)){
                ms = i;
            }
        }
        selectedYear = years.get(ys);
        selectedMonth = months.get(ms);
        selectedDay = null;
        updateData();
        for (int i=0;i<days.size();i++){
            String str = days.get(i);
            if(str.equals(day)){
                ds = i;
            }
        }
        // The pickers are moved only after the day list has been rebuilt.
        yearPicker.setSelected(ys);
        monthPicker.setSelected(ms);
        dayPicker.setSelected(ds);
        selectedDay = days.get(ds);
    }

    public void show() {
        dialog.show();
    }

    /**
     * 绑定监听器
     */
    private void bindListeners(){
        yearPicker.setOnSelectListener(new YearSelectListener(this));
        monthPicker.setOnSelectListener(new MonthSelectListener(this));
        dayPicker.setOnSelectListener(new DaySelectListener(this));
    }

    /**
     * 获取指定年月的天数
     */
    private int getDaysInMonth(int year, int month) {

        Calendar cal = Calendar.getInstance();

        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, 1);

        cal.roll(Calendar.DAY_OF_MONTH, -1);// 回滚到当月最后一天

        return cal.get(Calendar.DAY_OF_MONTH);// 获得天数
    }
}
