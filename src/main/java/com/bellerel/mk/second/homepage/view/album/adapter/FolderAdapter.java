/*
 * Backs a list of image folders (Bucket) whose row 0 is a made-up all-images entry. That row shows
 * the total image count and the first folder's cover, while row i shows folders[i-1]. setFolders
 * replaces the data and setSelectedIndex moves the visible indicator. getView reuses rows through
 * a holder kept in the view tag. Glide loads each cover from an entry key used as a file path and
 * crops it to coverSize.
 */
package com.bellerel.mk.second.homepage.view.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellerel.mk.MyApplication;
import com.bellerel.mk.R;
import com.bellerel.mk.second.homepage.view.grid.model.Bucket;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends BaseAdapter {
    private List<Bucket> folders = new ArrayList<Bucket>();
    private Context context;
    int coverSize;
    /**
     * Position of the row that shows the indicator, where 0 is the all-images row; it starts on
     * that row.
     */
    int selectedIndex = 0;
    private LayoutInflater inflater;

    public FolderAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Pixel size passed to override in both Glide cover loads.
        coverSize = this.context.getResources().getDimensionPixelOffset(R.dimen.folder_cover_size);
    }

    public void setFolders(List<Bucket> folders) {
        // Null or empty input becomes a fresh empty list, so getCount and getTotalImageCount never
        // see null.
        if (folders != null && folders.size() > 0) {
            this.folders = folders;
        } else {
            this.folders = new ArrayList<Bucket>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One extra row for the all-images entry, so an empty folder list still gives a count of
        // 1.
        return folders.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return getFolder(i);
    }

    public Bucket getFolder(int i) {
        // Row 0 has no Bucket, so callers of getFolder and getItem get null there.
        if (i == 0) {
            return null;
        }
        return folders.get(i - 1);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FolderViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_folder, viewGroup, false);
            // The holder constructor stores itself as the view's tag, which the else branch reads
            // back when the view is reused.
            holder = new FolderViewHolder(view);
        } else {
            holder = (FolderViewHolder) view.getTag();
        }

        if (holder != null) {
            if (i == 0) {
                holder.name.setText("所有图片");
                holder.size.setText(getTotalImageCount() + "张");

                // A cover loads only when at least one folder exists; otherwise the cover view is
                // left as it is.
                if (folders.size() > 0) {
                    Bucket f = folders.get(0);
                    Glide.with(MyApplication.getInstance()).load(new File(f.entry.key))
                            .error(R.mipmap.default_error).override(coverSize, coverSize).centerCrop()
                            .into(holder.cover);
                }
            } else {
                holder.bind(getFolder(i));
            }

            // Each bound row sets the indicator explicitly because a recycled view still carries
            // the previous row's visibility.
            if (selectedIndex == i) {
                holder.indicator.setVisibility(View.VISIBLE);
            } else {
                holder.indicator.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }

    private int getTotalImageCount() {
        int result = 0;
        if (folders != null && folders.size() > 0) {
            for (Bucket f : folders) {
                // Sums the entries of each folder; folders of 3 and 5 images give 8, shown as
                // "8张".
                result += f.entries.size();
            }
        }
        return result;
    }

    public void setSelectedIndex(int i) {
        // Choosing the already selected row does not trigger a refresh.
        if (selectedIndex == i) {
            return;
        }

        selectedIndex = i;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }


    class FolderViewHolder {
        ImageView cover;
        TextView name;
        TextView size;
        ImageView indicator;

        FolderViewHolder(View rootView) {
            cover = (ImageView) rootView.findViewById(R.id.cover);
            name = (TextView) rootView.findViewById(R.id.name);
            size = (TextView) rootView.findViewById(R.id.size);
            indicator = (ImageView) rootView.findViewById(R.id.indicator);
            rootView.setTag(this);
        }

        void bind(Bucket folder) {
            name.setText(folder.title);
            size.setText(folder.entries.size() + "张");

            // Unlike the all-images row, this load also sets a placeholder and uses a different
            // error image.
            Glide.with(MyApplication.getInstance()).load(new File(folder.entry.key))
                    .placeholder(R.mipmap.default_error).error(R.mipmap.error)
                    .override(coverSize, coverSize).centerCrop().into(cover);

        }
    }
}
