/*
 * Runs shake messages from the sensor listener on the handler's thread. Each accepted shake
 * advances the activity's animation style and rebuilds its animations.
 */
package com.bellerel.mk.second.micphotoalbum;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class ShakeHandler extends Handler {
    final MicPhotoAlbumActivity activity;

    ShakeHandler(MicPhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10:
                // 监听到手机摇晃，每秒最多处理一次
                if (System.currentTimeMillis() - activity.lastShakeTime >= 1000) {
                    // lastShakeTime moves only when a shake is accepted, so further shakes within
                    // 1000 ms of it are dropped.
                    activity.lastShakeTime = System.currentTimeMillis();
                    Log.i("sensor", "检测到摇晃，执行操作！");
                    activity.animationStyle++;
                    activity.buildAnimations();
                }
                break;
            default:
                break;
        }
    }
}
