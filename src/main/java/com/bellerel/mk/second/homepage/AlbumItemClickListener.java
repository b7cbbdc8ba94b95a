/*
 * Passes a tapped row of the album list to the activity's image viewer, with the position shifted
 * down by two.
 */
package com.bellerel.mk.second.homepage;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {

    final MyPhotoAlbumActivity owner;
    AlbumItemClickListener(MyPhotoAlbumActivity activity) {
        owner = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        Log.w("test", "" + i);
        // Row position 2 opens viewer index 0, and row 5 opens index 3.
        owner.openImageViewer(i - 2);
    }
}
