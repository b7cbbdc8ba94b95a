/*
 * Stand-in for SwipeBackHelper (named r by its callers): keeps one swipe-back page per activity.
 */
package com.jude.swipbackhelper;

import android.app.Activity;

import java.util.WeakHashMap;

public class r {
    private static final WeakHashMap<Activity, SwipeBackPage> pages = new WeakHashMap<>();

    /** getCurrentPage: the activity's page, made on first use */
    public static SwipeBackPage a(Activity activity) {
        SwipeBackPage page = pages.get(activity);
        if (page == null) {
            page = new SwipeBackPage(activity);
            pages.put(activity, page);
        }
        return page;
    }
}
