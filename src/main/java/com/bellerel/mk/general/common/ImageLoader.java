/*
 * Loads remote images into ImageViews through Glide. Each URL first gets a query that carries a
 * length computed from the view's layout size or from the screen dimensions. One lazily created
 * instance captures the screen size at construction, and the sizing in every load method reads it.
 * The picture-based methods scale the picture's aspect ratio to the screen width, so
 * loadPictureSized preloads exactly the URL that loadPictureView later builds for the same
 * picture. Missing URLs fall back to the error drawable.
 */
package com.bellerel.mk.general.common;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bellerel.mk.MyApplication;
import com.bellerel.mk.R;
import com.bellerel.mk.second.homepage.view.diyjigsaw.widget.BitmapRotateFlipTransform;
import com.bellerel.mk.second.servermode.base.AppPicture;

public class ImageLoader {

    /**
     * Created on the first getInstance call and returned by later calls. The screen dimensions
     * therefore reflect the display metrics at that moment and are never refreshed afterwards.
     */
    private static ImageLoader instance;
    //屏幕高度
    private int screenHeight;
    //屏幕宽度
    private int screenWidth;


    private ImageLoader() {
        DisplayMetrics dm = MyApplication.getInstance().getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void loadImage(String url, ImageView imageView) {
        if (url == null) {
            Glide.with(MyApplication.getInstance())
                    .load(url)
                    .error(R.mipmap.error)
                    .into(imageView);
        } else {
            StringBuffer sb = new StringBuffer(url);
            // The length comes from the view's declared layout size, taking the longer side, when
            // both sides are positive. MATCH_PARENT, WRAP_CONTENT or zero sizes fall back to a
            // fifth of the screen height, e.g. a 1920 px tall screen gives 384.
            int maxWidth = (int) (0.2 * screenHeight);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            int maxLen;
            if (params.width > 0 && params.height > 0) {
                maxLen = params.width > params.height ? params.width : params.height;
            } else {
                maxLen = maxWidth;
            }
            // Glide keys its cache on the full string, so each distinct length suffix is a
            // separate cache entry.
            sb.append("?imageView2").append("/0").append("/w/").append(maxLen);
            Glide.with(MyApplication.getInstance())
                    .load(sb.toString())
                    .error(R.mipmap.error)
                    .into(imageView);
        }
    }


    public void loadPictureAnimated(AppPicture picture, ImageView imageView, Animation animation) {
        if (picture == null || picture.getUrl() == null) {
            Glide.with(MyApplication.getInstance())
                    .load(R.mipmap.error)
                    .into(imageView);
        } else {
            StringBuffer sb = new StringBuffer(picture.getUrl());
            // Landscape pictures use the screen width. Others scale the screen width by
            // height/width, e.g. a 1000x2000 picture on a 1080 px wide screen gives 2160.
            int maxLen = picture.getWidth() > picture.getHeight() ? screenWidth : (int) (((float) picture.getHeight() / picture.getWidth()) * screenWidth);
            sb.append("?imageView2").append("/0").append("/w/").append(maxLen);
            Glide.with(MyApplication.getInstance())
                    .load(sb.toString())
                    .animate(animation)
                    .error(R.mipmap.error)
                    .priority(Priority.HIGH)
                    .into(imageView);
        }
    }


    public void loadPictureSized(AppPicture picture) {
        // Needs a non-null picture with a non-null URL, because the StringBuffer constructor
        // throws on null. Unlike the other picture loaders, this method has no error fallback.
        StringBuffer sb = new StringBuffer(picture.getUrl());
        int width;
        int height;
        int maxLen;
        // Sizes for full screen width. On a 1080 px wide screen, a 2000x1000 picture gives
        // 1080x540 with length 1080, and a 1000x2000 picture gives 1080x2160 with length 2160.
        if (picture.getWidth() > picture.getHeight()) {
            maxLen = screenWidth;
            width = screenWidth;
            height = (int) ((float) width / ((float) picture.getWidth() / picture.getHeight()));
        } else {
            width = screenWidth;
            height = (int) (((float) picture.getHeight() / picture.getWidth()) * screenWidth);
            maxLen = height;
        }
        sb.append("?imageView2").append("/0").append("/w/").append(maxLen);
        // Warms Glide's cache for this URL at the computed size without any target view.
        Glide.with(MyApplication.getInstance())
                .load(sb.toString())
                .preload(width, height);
    }

    public void loadPictureView(AppPicture picture, ImageView imageView) {
        if (picture == null || picture.getUrl() == null) {
            Glide.with(MyApplication.getInstance())
                    .load(R.mipmap.error)
                    .into(imageView);
        } else {
            StringBuffer sb = new StringBuffer(picture.getUrl());
            int width;
            int height;
            int maxLen;
            // Uses the same sizing as loadPictureSized, so both methods build the same URL for a
            // given picture and screen.
            if (picture.getWidth() > picture.getHeight()) {
                maxLen = screenWidth;
                width = screenWidth;
                height = (int) ((float) width / ((float) picture.getWidth() / picture.getHeight()));
            } else {
                width = screenWidth;
                height = (int) (((float) picture.getHeight() / picture.getWidth()) * screenWidth);
                maxLen = height;
            }
            sb.append("?imageView2").append("/0").append("/w/").append(maxLen);
            Log.w("url", sb.toString());
            Glide.with(MyApplication.getInstance())
                    .load(sb.toString())
                    .error(R.mipmap.error)
                    .into(imageView);
        }
    }

    public void loadImageByHeight(String url, ImageView imageView) {
        // An empty URL still goes through Glide, so the error drawable replaces whatever the view
        // was showing.
        if (StringUtils.isEmpty(url)) {
            Glide.with(MyApplication.getInstance())
                    .load(url)
                    .error(R.mipmap.error)
                    .into(imageView);
        } else {
            StringBuffer sb = new StringBuffer(url);
            // Uses the full screen height as the length, unlike loadImage, which falls back to a
            // fifth of it.
            int maxLen = screenHeight;
            sb.append("?imageView2").append("/0").append("/w/").append(maxLen);
            Log.w("url", sb.toString());
            Glide.with(MyApplication.getInstance())
                    .load(sb.toString())
                    .error(R.mipmap.error)
                    .into(imageView);
        }
    }

    public void loadDiyImage(String url, BitmapRotateFlipTransform bitmapTransform, ImageView imageView) {
        if (url == null) {
            Glide.with(MyApplication.getInstance())
                    .load(url)
                    .error(R.mipmap.error)
                    .into(imageView);
        } else {
            StringBuffer sb = new StringBuffer(url);
            int maxWidth = (int) (0.2 * screenHeight);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            int iv_w = params.width;
            int iv_h = params.height;
            Log.w("x", "iv_w" + iv_w + "iv_h" + iv_h);
            int maxLen;
            // Uses the same length rule as loadImage.
            if (params.width > 0 && params.height > 0) {
                maxLen = params.width > params.height ? params.width : params.height;
            } else {
                maxLen = maxWidth;
            }
            sb.append("?imageView2").append("/0").append("/w/").append(maxLen);
            Log.w("url", "DIY url===============" + sb.toString());

            // The optional transform is applied to the loaded bitmap. Neither branch here sets an
            // error drawable, unlike the other loaders.
            if (bitmapTransform != null) {
                Glide.with(MyApplication.getInstance())
                        .load(sb.toString())
                        .transform(bitmapTransform)
                        .into(imageView);
            } else {
                Glide.with(MyApplication.getInstance())
                        .load(sb.toString())
                        .into(imageView);
            }
        }
    }
}
