package com.bellerel.mk.second.micphotoalbum.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.general.base.ViewHolderAdapter;
import com.bellerel.mk.general.common.ImageLoader;
import com.bellerel.mk.second.servermode.microfacies.AppMicrofacies;
import com.bellerel.mk.second.servermode.order.AppSelectPicture;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumAdapter extends ViewHolderAdapter {

    private Activity activity;
    private List<AppMicrofacies> albums;

    public PhotoAlbumAdapter(Activity ctx, List<AppMicrofacies> albums) {
        super(ctx);
        this.activity = ctx;
        this.albums = albums;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mic_photo_album;
    }

    @Override
    public int getCount() {
        // albums must be non-null, because there is no null guard here.
        return albums.size();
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
    public View bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        ImageView ivContent = (ImageView) holder.findView(convertView, R.id.iv_content);// 封面图片
        TextView tvCount = (TextView) holder.findView(convertView, R.id.tv_count);// 相册描述
        tvCount.setText(albums.get(position).getDescribe());
        TextView tvName = (TextView) holder.findView(convertView, R.id.tv_photoalbum_name);// 相册名称
        tvName.setText(albums.get(position).getName());
        TextView dipianTxt = (TextView) holder.findView(convertView, R.id.tv_dipian);
        // Visibility is set in both branches on every bind, so a recycled row never keeps another
        // album's tag state.
        if (albums.get(position).getIsAutoGeneration()) {
            dipianTxt.setVisibility(View.VISIBLE);
        } else {
            dipianTxt.setVisibility(View.GONE);
        }
        // The non-empty check matters because pickCover falls back to pictureList.get(0), which
        // needs at least one picture.
        if (albums.get(position) != null && albums.get(position).getPictureList() != null
            && albums.get(position).getPictureList().size() > 0) {
            ImageLoader.getInstance().loadPictureView(pickCover(albums.get(position).getPictureList()), ivContent);
        } else {// 设置空相册封面
            // Still calls the loader for an empty album, so the recycled image view gets reset
            // rather than keeping a previous cover.
            ImageLoader.getInstance().loadImageByHeight("", ivContent);
        }
        return convertView;
    }

    /**
     * 优先选取第一张横向方向的图片作为封面，如果图片都是竖版的，封面则取第一张
     */
    private AppSelectPicture pickCover(ArrayList<AppSelectPicture> pictureList) {
        AppSelectPicture cover = null;
        for (AppSelectPicture pic : pictureList) {
            // Example: for pictures 600x800, 1200x800 and 1920x1080, the second is chosen as the
            // first with width greater than height. A square picture does not count as landscape.
            if (pic.getWidth() > pic.getHeight()) {
                cover = pic;
                break;
            }
        }
        // When every picture is portrait or square, the first picture becomes the cover.
        if (cover == null)
            cover = pictureList.get(0);
        return cover;
    }
}
