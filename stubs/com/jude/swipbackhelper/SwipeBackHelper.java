/*
 * Stand-in for SwipeBackHelper: keeps one swipe-back page per activity.
 */
package com.jude.swipbackhelper;

import android.app.Activity;

import java.util.WeakHashMap;

public class SwipeBackHelper {
    private static final WeakHashMap<Activity, SwipeBackPage> pages = new WeakHashMap<>();

    /** The activity's page, made on first use. */
    public static SwipeBackPage getCurrentPage(Activity activity) {
        // Made on demand here, while SwipeBackHelper throws unless onCreate ran first.
        SwipeBackPage page = pages.get(activity);
        if (page == null) {
            page = new SwipeBackPage(activity);
            pages.put(activity, page);
        }
        return page;
    }
}
