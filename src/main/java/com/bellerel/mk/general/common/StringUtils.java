/*
 * Two string helpers: a test for null or zero length, and the app's version name read from the
 * package manager.
 */
package com.bellerel.mk.general.common;

import android.content.Context;
import android.content.pm.PackageManager;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * 当前版本名, 取不到时为空串
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A missing package and a null versionName both give an empty string, so callers get
            // "" rather than null.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
