/*
 * Click listener for the back control; it closes the image screen it was built with.
 */
package com.bellerel.mk.second.homepage;

import android.view.View;

/**
 * 返回: 关闭图片页面
 */
class ImageViewBackClickListener implements View.OnClickListener {
    final ImageViewActivity activity;

    ImageViewBackClickListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
