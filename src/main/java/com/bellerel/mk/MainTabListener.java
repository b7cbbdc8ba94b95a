/*
 * Turns main tab selections into navigation: the first tab opens the photo album list and the
 * third opens the personal screen. The middle tab starts nothing because its page lives in the
 * main pager.
 */
package com.bellerel.mk;

import android.content.Intent;

import com.bellerel.mk.second.me.MeActivity;
import com.bellerel.mk.second.micphotoalbum.MicPhotoAlbumListActivity;

class MainTabListener implements com.flyco.tablayout.listener.OnTabSelectListener {

    MainTabListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    final MainActivity activity;

    @Override
    public void onTabSelect(int position) {
        if (position == 0) {
            Intent intent = new Intent();
            intent.setClass(activity, MicPhotoAlbumListActivity.class);
            activity.startActivity(intent);
        } else if (position == 2) {
            Intent intent = new Intent();
            intent.setClass(activity, MeActivity.class);
            // Passes the activity's order field under the key key_data.
            intent.putExtra("key_data", activity.order);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onTabReselect(int position) {
    }
}
