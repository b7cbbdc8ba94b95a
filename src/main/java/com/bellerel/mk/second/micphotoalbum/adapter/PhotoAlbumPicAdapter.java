/*
 * Lists an album's pictures at full screen width. Each image view is sized so its height keeps the
 * picture's aspect ratio, then the image is loaded through ImageLoader. Screen size is read once
 * in the constructor, so the width is not updated later.
 */
package com.bellerel.mk.second.micphotoalbum.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bellerel.mk.MyApplication;
import com.bellerel.mk.R;
import com.bellerel.mk.general.base.ViewHolderAdapter;
import com.bellerel.mk.general.common.ImageLoader;
import com.bellerel.mk.second.servermode.order.AppSelectPicture;

import java.util.List;

public class PhotoAlbumPicAdapter extends ViewHolderAdapter {

    private Activity activity;
    private List<AppSelectPicture> pictures;
    private int screenHeight = 0;
    private int screenWidth = 0;

    public PhotoAlbumPicAdapter(Activity ctx, List<AppSelectPicture> pictures) {
        super(ctx);
        this.activity = ctx;
        this.pictures = pictures;

        // 获取手机屏幕大小参数
        DisplayMetrics dm = MyApplication.getInstance().getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mic_photo_album_pic;
    }

    @Override
    public int getCount() {
        return (pictures == null ? 0 : pictures.size());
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
        ImageView ivContent = holder.findView(convertView, R.id.iv_content);
        ViewGroup.LayoutParams lp = ivContent.getLayoutParams();
        lp.width = screenWidth;
        // Integer math multiplies first, then truncates. Example: a 1080 px screen and a 1600x1200
        // picture give 1080 * 1200 / 1600 = 810. A picture width of 0 throws ArithmeticException.
        lp.height = screenWidth * pictures.get(position).getHeight() / pictures.get(position).getWidth();
        // Reapplied on every bind because a recycled view still carries the previous picture's
        // height.
        ivContent.setLayoutParams(lp);
        ImageLoader.getInstance().loadPictureView(pictures.get(position), ivContent);
        return convertView;
    }
}
