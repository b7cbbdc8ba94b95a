package com.bellerel.mk.general.common;

import android.content.Context;
import android.widget.Toast;

import com.bellerel.mk.MyApplication;

public class ToastUtil {

    private static Context context = MyApplication.getInstance();        //application context
    /**
     * A single reused toast, so rapid calls replace the shown text instead of queueing.
     */
    private static Toast toast;                //display toast on the screen

    public static void showToast(CharSequence text) {      //default: Toast.LENGTH_SHORT
        showToastDuration(text, Toast.LENGTH_SHORT);
    }

    /**
     * show toast
     *
     * @param text      content
     * @param duration  time
     */
    public static void showToastDuration(CharSequence text, int duration) {
        // Null or whitespace-only text shows nothing.
        if (context == null || text == null || "".equals(text.toString().trim())) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, text, duration);
        } else {     // if already has toast
            toast.setDuration(duration);
            toast.setText(text);
        }
        toast.show();
    }
}
