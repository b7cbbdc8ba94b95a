/*
 * Shows a storage screen with a wave view that fills in one-second steps. A runnable posted on the
 * view raises waveLevel and sets the progress, and it stops reposting once the level reaches 1.
 */
package com.bellerel.mk.second.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.general.base.BaseActivity;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.second.homepage.view.waveview.WaveView;

public class StorageSpaceActivity extends BaseActivity {

    /**
     * The start level is 0.05. The runnable changes this level on each tick, so the value carries
     * from one tick to the next.
     */
    float waveLevel = 0.05f;
    WaveView waveView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_space);
        initViews();
        initData();
    }

    /**
     * Only the back image is wired to this listener.
     */
    private SafeClickListener backListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {

            switch (v.getId()) {
                case R.id.img_back: // 返回

                    onBackPressed();

                    break;
            }
        }
    };

    /**
     * 初始化界面
     */
    private void initViews() {
        View topView = findViewById(R.id.title_layout);
        TextView tv_title = (TextView) topView.findViewById(R.id.tv_title);
        tv_title.setText("存储空间");
        findViewById(R.id.img_back).setOnClickListener(backListener);
        waveView = (WaveView) findViewById(R.id.wb);
        // Reposts itself every 1000 ms until full, each time adding 0.1 and setting progress to
        // waveLevel*100. First tick: 0.05+0.1=0.15, giving 15; then 25, 35 and so on up to 100.
        waveView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Math.min makes the last step land on 1f instead of going past it. This caps
                // progress at 100 and makes the waveLevel < 1f test false, which stops the
                // reposting.
                waveLevel = Math.min(waveLevel + 0.1f, 1f);
                waveView.setProgress((int) (waveLevel * 100));
                if (waveLevel < 1f) {
                    waveView.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    private void initData() {

    }

}
