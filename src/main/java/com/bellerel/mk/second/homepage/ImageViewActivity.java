/*
 * Shows one of four bundled images, with a matching title, chosen by the "key_type" extra. A
 * missing or unknown type leaves both the title and the image unset. The image's width is capped
 * at the display width. Clicks on the back button and on the image go to listener classes that
 * receive this activity.
 */
package com.bellerel.mk.second.homepage;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellerel.mk.MyApplication;
import com.bellerel.mk.R;
import com.bellerel.mk.general.base.BaseActivity;

public class ImageViewActivity extends BaseActivity {
    private String imageType;
    private ImageView imageView;
    private int screenWidth;
    private int screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageview);
        // May be null; every comparison below puts the literal first, so a null type simply
        // matches no branch.
        imageType = getIntent().getStringExtra("key_type");
        TextView titleText = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.img_back).setOnClickListener(new ImageViewBackClickListener(this));
        imageView = (ImageView) findViewById(R.id.iv_content);

        //得到屏幕大小
        DisplayMetrics dm = MyApplication.getInstance().getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
        // The width comes from the application's display metrics, so the image is limited to the
        // full screen width.
        imageView.setMaxWidth(screenWidth);
        if ("请柬".equals(imageType)) {
            titleText.setText("做请柬");
            imageView.setImageResource(R.mipmap.test_qj);
        } else if ("贺卡".equals(imageType)) {
            titleText.setText("送贺卡");
            imageView.setImageResource(R.mipmap.test_hk);
        } else if ("设计".equals(imageType)) {
            titleText.setText("玩设计");
            imageView.setImageResource(R.mipmap.test_sj);

        } else if ("杂志".equals(imageType)) {
            titleText.setText("编杂志");
            imageView.setImageResource(R.mipmap.test_zz);
        }
        imageView.setOnClickListener(new ImageViewContentClickListener(this));
    }
}
