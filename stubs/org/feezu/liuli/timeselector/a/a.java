/*
 * Stand-in for TimeSelector's ScreenUtil (named a.a by its callers).
 */
package org.feezu.liuli.timeselector.a;

import android.content.Context;

public class a {
    private final Context context;

    private a(Context context) {
        this.context = context;
    }

    /** getInstance */
    public static a a(Context context) {
        return new a(context);
    }

    /** getScreenWidth */
    public int a() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
