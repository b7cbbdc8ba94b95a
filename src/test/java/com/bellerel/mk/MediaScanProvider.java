package com.bellerel.mk;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

/**
 * The device's media store, as far as the host is asked for it: a file handed to the camera is
 * scanned into a content Uri (Android does this for a file:// camera output), and the file it
 * stands for is remembered.
 */
public class MediaScanProvider extends ContentProvider {
    /**
     * Static so that tests can read the last argument without holding the provider instance the
     * system created.
     */
    public static String lastScanned;
    /**
     * Static, so the numbering keeps rising across instances: the first call returns .../media/1,
     * the next .../media/2, and so on.
     */
    private static int count;

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        lastScanned = arg;
        Bundle out = new Bundle();
        // The pre-increment means numbering starts at 1, never 0.
        out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/" + (++count)));
        return out;
    }

    @Override
    public boolean onCreate() {
        // Returning true reports that the provider loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        // Reported for any Uri, matching the image Uris that call() returns.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
