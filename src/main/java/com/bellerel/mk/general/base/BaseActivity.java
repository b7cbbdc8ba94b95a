/*
 * Base screen that adds itself to the MyApplication page list in onCreate and removes itself in
 * onDestroy. It also passes every touch to its swipe-back page before the normal dispatch.
 */
package com.bellerel.mk.general.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

import com.bellerel.mk.MyApplication;
import com.jude.swipbackhelper.SwipeBackPage;
import com.jude.swipbackhelper.SwipeBackHelper;

/**
 * 页面基类: 登记到MyApplication的页面列表, 提供右滑返回
 */
public class BaseActivity extends FragmentActivity {
    protected Activity activity;
    protected Context context;
    protected SwipeBackPage swipeBackPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        // This is set after super.onCreate. dispatchTouchEvent uses it without a null check, so no
        // touch can be handled before this line runs.
        swipeBackPage = SwipeBackHelper.getCurrentPage(this);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        MyApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The swipe-back page sees every event first. Its return value is ignored, so the normal
        // view dispatch always runs afterward.
        swipeBackPage.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 关闭页面并播放退出动画
     */
    public void finishWithAnim(int animRes) {
        finish();
        // This runs after finish(). The 0 means the revealed screen gets no enter animation, and
        // animRes plays as this screen leaves.
        overridePendingTransition(0, animRes);
    }
}
