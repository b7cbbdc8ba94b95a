/*
 * Screen with a fixed title whose back button, appointment button and popup close button all route
 * to one AppointmentClickListener. onCreate sets the layout before initViews because every lookup
 * needs the inflated views. showDialog inflates the dialog layout, keeps the popup in a field and
 * shows it as cancelable.
 */
package com.bellerel.mk.second.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.general.base.BaseActivity;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.general.view.ViewPopup;

/**
 * 预约摄影
 */
public class AppointmentActivity extends BaseActivity {
    ViewPopup dialog;
    private SafeClickListener clickListener = new AppointmentClickListener(this);


    private EditText phoneEdit;
    private EditText nameEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment);
        initViews();
        initData();
    }

    private void initViews() {
        TextView titleView = (TextView) findViewById(R.id.title_layout).findViewById(R.id.tv_title);
        titleView.setText("我也想拍");
        findViewById(R.id.img_back).setOnClickListener(clickListener);
        findViewById(R.id.btn_appointment).setOnClickListener(clickListener);

        nameEdit = (EditText) findViewById(R.id.edit_name);
        phoneEdit = (EditText) findViewById(R.id.edit_phone);
    }

    private void initData() {

    }

    final void showDialog() {
        View view = View.inflate(this, R.layout.dialog_appointment, null);
        view.findViewById(R.id.tv_close).setOnClickListener(clickListener);
        // Kept in a package-visible field rather than a local, so the popup stays reachable after
        // this method returns.
        dialog = new ViewPopup(this, view);
        dialog.setOffset(0.90f);
        dialog.setCancelable(true);
        dialog.show();
    }

}
