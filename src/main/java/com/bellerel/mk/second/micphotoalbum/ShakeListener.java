/*
 * Treats any sensor reading with an axis beyond 19 in absolute value as a shake and posts message
 * 10 to the activity's handler. Throttling is done by the handler. Every reading is logged.
 */
package com.bellerel.mk.second.micphotoalbum;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Message;
import android.util.Log;

/**
 * 实现SensorEventListener，监听重力传感器
 */
class ShakeListener implements SensorEventListener {
    final MicPhotoAlbumActivity activity;

    ShakeListener(MicPhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // 传感器信息改变时执行该方法
        float[] values = event.values;
        float x = values[0]; // x轴方向的重力加速度，向右为正
        float y = values[1]; // y轴方向的重力加速度，向前为正
        float z = values[2]; // z轴方向的重力加速度，向上为正

        Log.i("sensor", "x轴方向的重力加速度" + x + "；" + "y轴方向的重力加速度" + y + "；" + "z轴方向的重力加速度" + z);
        // Example: (2.0, -20.5, 9.8) has a y magnitude of 20.5, which is over 19, so a message is
        // sent. A phone at rest reads about 9.8 on one axis and stays under the limit.
        int magnitude = 19;
        // 当其中一个方向上的重力加速度超过magnitude，就认为是用户摇晃了手机
        if (Math.abs(x) > magnitude || Math.abs(y) > magnitude || Math.abs(z) > magnitude) {
            // 向handler发送消息
            Message msg = new Message();
            // This value must match the case in ShakeHandler.handleMessage, which ignores every
            // other value.
            msg.what = 10;
            // A message is posted for every reading over the limit, so one shake can post many.
            // The handler accepts at most one per second.
            activity.handler.sendMessage(msg);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
