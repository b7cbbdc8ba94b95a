/*
 * Sends clicks on a jigsaw item's buttons to the DIY activity. Rotate, zoom out, zoom in and
 * mirror act on the jigsaw layout's selected piece, and select opens the system image picker.
 */
package com.bellerel.mk.second.homepage;

import android.content.Intent;
import android.view.View;

import com.bellerel.mk.R;
import com.bellerel.mk.second.homepage.view.diyjigsaw.callback.ItemClickListener;

class MyDIYItemClickListener implements ItemClickListener {
    final MyDIYActivity activity;

    MyDIYItemClickListener(MyDIYActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        // The item's index is stored before any button is handled, so it is already set for every
        // case, including the picker launch below.
        activity.selectedIndex = position;
        switch (v.getId()) {
            case R.id.btn_rotate:
                activity.jigsawLayout.rotateSelected();
                break;
            case R.id.btn_zoomout:
                activity.jigsawLayout.zoomOut();
                break;
            case R.id.btn_zoomin:
                activity.jigsawLayout.zoomIn();
                break;
            case R.id.btn_mirror:
                activity.jigsawLayout.flipSelected();
                break;
            case R.id.btn_select:
                Intent intent = new Intent(Intent.ACTION_PICK);
                // 如果限制上传到服务器的图片类型时可以直接写如：
                // "image/jpeg 、 image/png"等的类型
                intent.setType("image/*");
                // Request code 1000 keeps this pick apart from the editor launch, which uses code
                // 1.
                activity.startActivityForResult(intent, 1000);
                break;
        }
    }
}
