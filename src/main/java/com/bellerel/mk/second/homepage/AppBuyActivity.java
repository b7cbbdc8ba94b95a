/*
 * Purchase screen made of one button. A tap only shows a toast with the unpaid message; no other
 * purchase step runs.
 */
package com.bellerel.mk.second.homepage;

import android.os.Bundle;
import android.widget.Button;

import com.bellerel.mk.general.base.BaseActivity;
import com.bellerel.mk.general.common.ToastUtil;

/**
 * Stand-in for the in-app purchase screen: no billing service is rebuilt, so a purchase always
 * answers unpaid.
 */
public class AppBuyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button buyButton = new Button(this);
        buyButton.setText("购买");
        buyButton.setOnClickListener(v -> ToastUtil.showToast("未支付"));
        setContentView(buyButton);
    }
}
