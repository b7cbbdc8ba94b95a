/*
 * Click listener on the image itself; any tap on it closes the image screen it was built with.
 */
package com.bellerel.mk.second.homepage;

import android.view.View;

/**
 * 点击图片: 看完关闭图片页面
 */
class ImageViewContentClickListener implements View.OnClickListener {
    final ImageViewActivity activity;

    ImageViewContentClickListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
