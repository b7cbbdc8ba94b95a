/*
 * Backs an image grid with an optional camera tile at position 0, so image positions shift by one
 * while the camera is shown. A selection list, filled by toggleSelection and restoreSelection, is
 * read by ImageViewHolder.bind to draw the checkmark and mask. Glide loads thumbnails from each
 * entry key used as a file path, but only after setThumbSize has set a positive size. Most setters
 * that change what is drawn call notifyDataSetChanged.
 */
package com.bellerel.mk.second.homepage.view.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bellerel.mk.MyApplication;
import com.bellerel.mk.R;
import com.bellerel.mk.second.homepage.view.grid.model.Entry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter {
    private Context context;
    /**
     * The default is replaced by the constructor argument.
     */
    private boolean showCamera = true;
    private boolean checkmarkVisible = true;
    private List<Entry> images = new ArrayList<Entry>();
    /**
     * contains and remove find entries here by equals. The list is cleared whenever setImages
     * swaps the data.
     */
    private List<Entry> selectedImages = new ArrayList<Entry>();
    private int thumbSize;
    private LayoutInflater inflater;

    public ImageAdapter(Context context, boolean showCamera) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.showCamera = showCamera;
    }

    public void setCheckmarkVisible(boolean visible) {
        // Triggers no refresh, so the new value shows only on rows bound afterwards.
        checkmarkVisible = visible;
    }

    public void setShowCamera(boolean show) {
        if (showCamera == show) return;

        showCamera = show;
        notifyDataSetChanged();
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void toggleSelection(Entry entry) {
        // Toggling the same entry twice unselects it again; remove drops the first equal element.
        if (selectedImages.contains(entry))
            selectedImages.remove(entry);
        else
            selectedImages.add(entry);
        notifyDataSetChanged();
    }

    public void restoreSelection(ArrayList<String> paths) {
        // Looks up each path with findImageByPath and appends the match; paths with no match are
        // skipped.
        for (String path : paths) {
            Entry entry = findImageByPath(path);
            if (entry != null) {
                selectedImages.add(entry);
            }
        }

        // Refreshes only if the selection is non-empty afterwards, which counts entries selected
        // before this call.
        if (selectedImages.size() > 0) {
            notifyDataSetChanged();
        }
    }

    private Entry findImageByPath(String path) {
        if (images == null) {
            return null;
        }

        if (images.size() > 0) {
            for (Entry entry : images) {
                // Linear scan comparing the key without regard to case; the first match wins.
                if (entry.key.equalsIgnoreCase(path)) {
                    return entry;
                }
            }
        }
        return null;
    }

    public void setImages(List<Entry> imgs) {
        // The selection is cleared before the new images are set, so restoreSelection has to run
        // after setImages.
        selectedImages.clear();
        if (imgs != null && imgs.size() > 0) {
            images = imgs;
        } else {
            // Null or empty input clears the current list object in place, which is the list last
            // passed to setImages if there was one.
            images.clear();
        }
        notifyDataSetChanged();
    }

    public void setThumbSize(int size) {
        // An unchanged size skips the refresh; a positive size is what lets thumbnails start
        // loading.
        if (thumbSize == size) return;

        thumbSize = size;
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the camera tile and type 1 an image, matching the two view types reported.
        if (showCamera && position == 0) return 0;
        return 1;
    }

    @Override
    public int getCount() {
        // With the camera shown, 10 images give 11 positions.
        return showCamera ? images.size() + 1 : images.size();
    }

    @Override
    public Object getItem(int i) {
        return getImage(i);
    }

    public Entry getImage(int i) {
        if (showCamera) {
            // Position 0 maps to null for the camera tile; position i maps to images[i-1].
            return i == 0 ? null : images.get(i - 1);
        }
        return images.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        int type = getItemViewType(i);
        if (type == 0) {
            // Inflated anew on every call; the null tag marks this view as having no holder.
            view = inflater.inflate(R.layout.list_item_camera, viewGroup, false);
            view.setTag(null);
        } else if (type == 1) {
            ImageViewHolder holder;
            if (view == null) {
                view = inflater.inflate(R.layout.list_item_image, viewGroup, false);
                holder = new ImageViewHolder(view);
            } else {
                holder = (ImageViewHolder) view.getTag();
                // A null tag means the recycled view was a camera tile, so a new image row is
                // inflated instead of reusing it.
                if (holder == null) {
                    view = inflater.inflate(R.layout.list_item_image, viewGroup, false);
                    holder = new ImageViewHolder(view);
                }
            }

            if (holder != null) holder.bind(getImage(i));
        }

        return view;
    }


    class ImageViewHolder {
        ImageView image;
        ImageView checkmark;
        View mask;

        ImageViewHolder(View rootView) {
            image = (ImageView) rootView.findViewById(R.id.image);
            checkmark = (ImageView) rootView.findViewById(R.id.checkmark);
            mask = rootView.findViewById(R.id.mask);
            rootView.setTag(this);
        }

        void bind(final Entry e) {
            // A null entry leaves the row as it was.
            if (e == null) {
                return;
            }

            // A selected entry gets the selected checkmark with the mask shown; others get the
            // normal checkmark with the mask gone.
            if (checkmarkVisible) {
                checkmark.setVisibility(View.VISIBLE);

                /* 选中效果 */
                if (selectedImages.contains(e)) {
                    checkmark.setImageResource(R.mipmap.choose_btn_determine_selected);
                    mask.setVisibility(View.VISIBLE);
                } else {
                    checkmark.setImageResource(R.mipmap.choose_btn_determine_normal);
                    mask.setVisibility(View.GONE);
                }
            } else {
                checkmark.setVisibility(View.GONE);
            }
            File imageFile = new File(e.key);
            // While thumbSize is still 0 no load starts, and the image view keeps whatever it
            // showed before.
            if (thumbSize > 0) {
                Glide.with(MyApplication.getInstance()).load(imageFile)
                        .placeholder(R.mipmap.default_error).override(thumbSize, thumbSize).centerCrop()
                        .error(R.mipmap.error).into(image);
            }
        }
    }
}
