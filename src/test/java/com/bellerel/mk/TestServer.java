/*
 * Gives each Robolectric test one shared StudioServer, loaded from the data file under
 * stubs/server, and resets the app to talk to it. use() must run first in every test: it builds
 * the server only on the first call, then repoints AppConfig and clears the stored sign-in state
 * on every call. login() reads that same static server. The JSON data the server holds is
 * therefore shared by all tests, and any change a test makes to it lasts until that test puts it
 * back.
 */
package com.bellerel.mk;

import android.os.Looper;

import com.bellerel.mk.general.base.AppConfig;
import org.robolectric.Robolectric;
import com.bellerel.mk.general.common.PrefsUtil;

import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.StudioServer;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in studio server, started once per test run on a free port; use() points the app's
 * settings at it and starts from a signed-out, first-run state.
 */
public final class TestServer {
    public static final String MOBILE = "13800000000";
    public static final String PASSWORD = "123456";
    private static StudioServer server;

    public static synchronized StudioServer use() throws Exception {
        if (server == null) {
            server = new StudioServer(Paths.get("stubs/server/data.json"));
            server.start(0);
        }
        AppConfig.baseUrl = server.base();
        AppConfig.imageUrl = server.base() + "/files/";
        AppConfig.partnerUrl = server.base() + "/svr";
        AppConfig.uploadHost = server.base().substring("http://".length());
        MyApplication.isEnabled = true;
        // These keys are blanked rather than removed, so every test starts signed out until it
        // stores a fresh token itself.
        for (String key : new String[]{"key_user_token", "key_user_mobile", "key_user_pwd", "key_user_shop"}) {
            PrefsUtil.putString(key, "");
        }
        PrefsUtil.putLong("key_share_countdown", 0);
        Robolectric.setupContentProvider(MediaScanProvider.class, "media");
        return server;
    }

    /** Signs the seeded customer in, as the login screen would, and returns the token. */
    public static String login() throws Exception {
        // Uses server without a null check, so it throws unless use() ran before.
        Request request = new Request.Builder().url(server.base() + "/loginservice/" + MOBILE + "/login")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"password\":\"" + PASSWORD + "\"}")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("token").getAsString();
        }
    }

    /** Runs the main looper until the condition holds, as replies arrive from the server. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Checked once before any idling, so a condition that already holds returns at once.
        // Otherwise it runs at most 400 rounds of idle plus a 10 ms sleep, about four seconds of
        // sleeping, before the assertion fails.
        boolean held = done.getAsBoolean();
        for (int i = 0; i < 400 && !held; i++) {
            // Idling runs the tasks queued on the main looper, while the sleep leaves time for
            // work on other threads to queue more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            held = done.getAsBoolean();
        }
        assertTrue("timed out", held);
    }
}
