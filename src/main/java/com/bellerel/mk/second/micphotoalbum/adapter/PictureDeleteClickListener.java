/*
 * Deletes one picture from the grid. A network picture is first added to the adapter's removed
 * list. The picture is then removed from pictures and the grid is redrawn.
 */
package com.bellerel.mk.second.micphotoalbum.adapter;

import android.view.View;

import com.bellerel.mk.second.servermode.order.AppSelectPicture;

class PictureDeleteClickListener implements View.OnClickListener {
    final PhotoGridAdapter.GridItemHolder holder;
    final AppSelectPicture picture;

    PictureDeleteClickListener(PhotoGridAdapter.GridItemHolder holder, AppSelectPicture picture) {
        this.holder = holder;
        this.picture = picture;
    }

    @Override
    public void onClick(View v) {
        if (picture.getUrl().startsWith("http")) {
            holder.outer.removedPictures.add(picture);
        }
        // Removal is by object rather than index, so it works whatever position the cell now
        // holds.
        holder.outer.pictures.remove(picture);
        holder.outer.notifyDataSetChanged();
    }
}
