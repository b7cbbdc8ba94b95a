/*
 * Drives an editable photo grid. Pictures fill the first positions. When showExtraItems is on, an
 * add cell follows at pictures.size(), and a minus cell comes after it. In editable mode each
 * picture cell shows a delete button, and its listener removes the picture. Deleted network
 * pictures are kept for the caller through getRemovedPictures. Remote URLs load through
 * ImageLoader and local paths through Glide.
 */
package com.bellerel.mk.second.micphotoalbum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bellerel.mk.MyApplication;
import com.bellerel.mk.R;
import com.bellerel.mk.general.common.ImageLoader;
import com.bellerel.mk.second.servermode.order.AppSelectPicture;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {
    /**
     * The constructor replaces this list with the caller's own list. Deletions therefore mutate
     * the caller's list directly.
     */
    List<AppSelectPicture> pictures = new ArrayList<AppSelectPicture>();
    // 已删除的网络图片
    List<AppSelectPicture> removedPictures = new ArrayList<AppSelectPicture>();
    // 除图片外，是否显示添加图片和减号
    private boolean showExtraItems = true;
    /**
     * Controls delete button visibility. setEditable does not redraw, so the change shows only
     * after the grid rebinds.
     */
    private boolean editable = false;
    private Context context;
    private LayoutInflater inflater;

    public PhotoGridAdapter(Context context, List<AppSelectPicture> pictures) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.pictures = pictures;
    }

    public void setShowExtraItems(boolean showExtraItems) {
        this.showExtraItems = showExtraItems;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public int getViewTypeCount() {
        // Three types: 0 is the add cell, 1 is the minus cell, and 2 is a picture.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 4 pictures and extras on, positions 0 to 3 are type 2, position 4 is type
        // 0 and position 5 is type 1. With extras off, every position is type 2.
        int type = 2;
        if (showExtraItems) {
            if (position == pictures.size()) {
                type = 0;
            } else if (position == pictures.size() + 1) {
                type = 1;
            }
        }
        return type;
    }

    @Override
    public int getCount() {
        // Two extra cells are counted when showExtraItems is on, so the 4-picture example gives 6.
        return !showExtraItems ? pictures.size() : pictures.size() + 2;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        GridItemHolder holder = null;
        int type = getItemViewType(position);

        // Add and minus cells are inflated on every call and their tag is cleared. If such a view
        // reaches the picture branch, the null tag leads to a fresh picture layout.
        if (type == 0) {
            view = inflater.inflate(R.layout.item_mic_photo_add_pic_gridview, parent, false);
            view.setTag(null);
        } else if (type == 1) {
            view = inflater.inflate(R.layout.item_mic_photo_del_pic_gridview, parent, false);
            view.setTag(null);
        } else if (type == 2) {
            if (view == null) {
                view = inflater.inflate(R.layout.item_mic_photo_edit_pic_gridview, parent, false);
                holder = new GridItemHolder(view);
            } else {
                // A picture view always has its holder as tag, because the GridItemHolder
                // constructor sets it.
                holder = (GridItemHolder) view.getTag();
                if (holder == null) {
                    view = inflater.inflate(R.layout.item_mic_photo_edit_pic_gridview, parent, false);
                    holder = new GridItemHolder(view);
                }
            }
            if (holder != null) {
                holder.bind(pictures.get(position));
            }
        }

        return view;
    }

    class GridItemHolder {
        ImageView image;
        View deleteButton;
        /**
         * Gives PictureDeleteClickListener access to the adapter's lists and to
         * notifyDataSetChanged.
         */
        PhotoGridAdapter outer = PhotoGridAdapter.this;

        GridItemHolder(View view) {
            image = (ImageView) view.findViewById(R.id.iv_img);
            deleteButton = view.findViewById(R.id.iv_del);
            view.setTag(this);
        }

        void bind(final AppSelectPicture picture) {
            if (picture != null) {
                if (editable) {
                    deleteButton.setVisibility(View.VISIBLE);
                    // A new listener per bind captures this picture object, so delete acts on what
                    // the cell shows and not on a position.
                    deleteButton.setOnClickListener(new PictureDeleteClickListener(this, picture));
                } else {
                    deleteButton.setVisibility(View.GONE);
                }
                if (picture.getUrl().startsWith("http")) {
                    ImageLoader.getInstance().loadImage(picture.getUrl(), image);
                } else {
                    Glide.with(MyApplication.getInstance())
                        .load("file://" + picture.getUrl())
                        .error(R.mipmap.error)
                        .into(image);
                }
            }
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<AppSelectPicture> getRemovedPictures() {
        return removedPictures;
    }
}
