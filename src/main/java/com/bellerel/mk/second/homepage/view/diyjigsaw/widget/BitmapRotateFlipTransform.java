/*
 * Glide transformation that mirrors a bitmap horizontally when reverse is set, then rotates it by
 * degrees.
 */
package com.bellerel.mk.second.homepage.view.diyjigsaw.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 加载图片时先水平镜像(reverse为true时), 再旋转degrees度
 */
public class BitmapRotateFlipTransform extends BitmapTransformation {
    private final float degrees;
    private final boolean reverse;

    public BitmapRotateFlipTransform(Context context, float degrees, boolean reverse) {
        super(context);
        this.degrees = degrees;
        this.reverse = reverse;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // A multiple of 360 with no mirroring returns the input unchanged, for example 720 or
        // -360.
        if (degrees % 360 == 0 && !reverse) {
            return toTransform;
        }
        Matrix matrix = new Matrix();
        if (reverse) {
            // Mirroring comes first because post-concatenation applies steps in call order.
            // Mirroring after the rotation would turn the image by the opposite angle.
            matrix.postScale(-1, 1);
        }
        matrix.postRotate(degrees);
        // Filtering smooths the result, and createBitmap computes the new bounds, so a 90-degree
        // turn of a 400x300 bitmap gives 300x400.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public String getId() {
        // The id contains both settings, so Glide caches each pair of angle and mirror separately.
        return "BitmapRotateFlipTransform." + degrees + "." + reverse;
    }
}
