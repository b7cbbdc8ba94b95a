/*
 * Wraps one private SharedPreferences file with typed getters and setters, and derives a password
 * digest. Every accessor calls init first, which opens the preferences lazily, so callers never
 * initialise them. All writes go through a private put that dispatches on the value's runtime
 * type.
 */
package com.bellerel.mk.general.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.bellerel.mk.MyApplication;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class PrefsUtil {

    private static SharedPreferences prefs;
    private static String prefsName = "movieking";
    /**
     * Captured once when the class loads, so MyApplication.getInstance() must already return a
     * context when this class is first used.
     */
    private static Context context = MyApplication.getInstance();

    // sync to init SharedPreferences
    public synchronized static void init() {
        // Synchronized so that concurrent first calls open the preferences only once.
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName,
                    Context.MODE_PRIVATE);
        }
    }

    // put data
    private static void put(String key, Object value) {
        // Null values are dropped, so putting null leaves the key's previous value in place.
        if (value == null) {
            return;
        }
        init();
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any type other than the four boxed types is cast to String, so only strings may
            // reach this branch.
            editor.putString(key, (String) value);
        }
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static void putLong(String key, long value) {
        put(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        put(key, value);
    }

    // get data
    public static String getString(String key) {
        init();
        // A missing key reads as an empty string here; getLong reads it as 0.
        return prefs.getString(key, "");
    }

    public static long getLong(String key) {
        init();
        return prefs.getLong(key, 0);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        init();
        return prefs.getBoolean(key, defValue);
    }

    // Only a salted PBKDF2 digest of the password is kept, never the password itself.
    public static String passwordDigest(String mobile, String pwd) {
        try {
            // The salt includes the mobile number, so the same password gives different digests
            // for different numbers. The key uses 10000 iterations, is 256 bits long and is
            // Base64-encoded without line breaks. Any failure is rethrown unchecked.
            PBEKeySpec spec = new PBEKeySpec(pwd.toCharArray(), ("movieking:" + mobile).getBytes("UTF-8"), 10000, 256);
            return Base64.encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded(), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
