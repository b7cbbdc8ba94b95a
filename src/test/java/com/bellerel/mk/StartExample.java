/*
 * Walks the app from its launch intent through up to three screens. Each screen is built from the
 * intent the previous one started, printed and saved as a picture. After each screen the loop
 * polls the main looper for the next started activity. When nothing more is started, the final
 * state is captured under the next screen number. The login is filled in only when the system
 * properties ask for it and the current screen has a login button.
 */
package com.bellerel.mk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as the README runs it (mvn -B test -Dtest=StartExample): the launcher activity
 * with the storage permission allowed, then the screens it goes on to. With -Dmobile and -Dpassword
 * the login screen is filled in and sent. Prints each screen's class and texts and saves it as
 * target/start-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Granted before the first screen, so the launcher screen goes on without asking for
        // storage.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Stops after screen 3, or earlier as soon as a screen starts no activity.
        for (int screen = 1; intent != null && screen <= 3; screen++) {
            // The class comes from the intent's component, and the same intent is passed on, so
            // the new screen gets its extras.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            show(activity, screen);
            String mobile = System.getProperty("mobile");
            // Both conditions are needed: the property asks for a login, and only a screen with
            // the login button has the fields to fill.
            if (mobile != null && activity.findViewById(R.id.btn_login) != null) {
                // The user's part on the login screen: phone, password, tap login.
                ((TextView) activity.findViewById(R.id.edit_phone)).setText(mobile);
                ((TextView) activity.findViewById(R.id.edit_pwd)).setText(System.getProperty("password", ""));
                activity.findViewById(R.id.btn_login).performClick();
            }
            // Cleared so the poll below sees only what this screen starts.
            intent = null;
            // Up to 50 rounds, each running 100 ms of looper time and sleeping 100 ms of real
            // time, so delayed posts and background replies get about five seconds.
            for (int i = 0; i < 50 && intent == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
                intent = shadowOf(activity).getNextStartedActivity();
            }
            // Nothing was started, so the screen as it now stands (after any login tap or reply)
            // is saved as screen+1, for example start-4 when screen 3 started nothing.
            if (intent == null) {
                show(activity, screen + 1);
            }
        }
    }

    /**
     * Prints the screen's visible texts, then lays the decor view out at the display size and
     * draws it into a bitmap saved as PNG.
     */
    static void show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Screen " + screen + ": " + activity.getClass().getName() + texts);
        // With the w360dp-h640dp xhdpi qualifiers (density 2) the display is 720 by 1280 pixels.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // An exact measure and layout at the full display size are needed first, or the view tree
        // would draw with no size.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-" + screen + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file.getAbsolutePath());
    }

    /**
     * Visits views depth first in child order, skipping a view that is not visible together with
     * its whole subtree.
     */
    static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Buttons and edit fields are TextViews too; an empty one reports its hint instead,
            // and if it has no hint it prints nothing.
            if (textView.getText().length() > 0) texts.append("\n  text: ").append(textView.getText());
            else if (textView.getHint() != null) texts.append("\n  hint: ").append(textView.getHint());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
