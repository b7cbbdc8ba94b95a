/*
 * Stand-in for Umeng social's Weibo share callback activity: Weibo hands its result back here.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes at once without reading Weibo's result, while Umeng's activity passes that
        // result on to the share listener.
        finish();
    }
}
