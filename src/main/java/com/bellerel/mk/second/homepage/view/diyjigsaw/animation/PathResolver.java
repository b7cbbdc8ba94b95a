/*
 * Turns a Uri from the image gallery into a file path. A file Uri gives its path directly, any
 * other Uri is looked up in the media store's DATA column, and null input gives null.
 */
package com.bellerel.mk.second.homepage.view.diyjigsaw.animation;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 把图库返回的Uri转成文件路径: file://直接取路径, content://从媒体库查DATA列
 */
public class PathResolver {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor. A runtime error, such as a missing DATA column, or
        // an empty cursor gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }
}
