/*
 * Screen whose whole content is one centred text view showing its title. It joins the page list
 * and gets swipe-back through BaseActivity.
 */
package com.bellerel.mk.second.homepage;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.bellerel.mk.general.base.BaseActivity;

/**
 * 我的造型
 */
public class MyShapingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText("我的造型");
        setContentView(textView);
    }
}
