/*
 * Turns byte counts, millisecond durations and transfer rates into short display strings, and
 * computes raw SHA-1 digests. formatQuotient supplies the two-decimal division used for sizes.
 */
package com.bellerel.mk.general.format;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class DataFormat {

    public static String formatSize(long size) {
        StringBuilder sbSize = new StringBuilder();
        // Each branch divides by the unit it names, and a size of exactly 1 MiB stays in KB. For
        // example, 1536 gives 1.50 KB and 1048576 gives 1024.00 KB.
        if (size < 1024) {
            sbSize.append(formatQuotient(size, 1)).append(" B");
        } else if (size <= 1024 * 1024) {
            sbSize.append(formatQuotient(size, 1024)).append(" KB");
        } else if (size <= 1024 * 1024 * 1024) {
            sbSize.append(formatQuotient(size, 1024 * 1024)).append(" MB");
        } else if (size <= 1024L * 1024 * 1024 * 1024) {
            sbSize.append(formatQuotient(size, 1024 * 1024 * 1024)).append(" GB");
        } else {
            // Divides by 1024 first because the int unit cannot hold 1024^4.
            sbSize.append(formatQuotient(size / 1024, 1024 * 1024 * 1024)).append(" TB");
        }
        return sbSize.toString();
    }

    public static String formatDuration(long dur) {
        StringBuilder sbDur = new StringBuilder();

        // Peels off hours, minutes and seconds in turn and prints only the non-zero units, then
        // always the milliseconds. For example, 3723004 gives "1h 2m 3s 4ms " with a trailing
        // space, and 0 gives "0ms ".
        if (dur / (1000 * 60 * 60) > 0) {  // h
            sbDur.append(dur / (1000 * 60 * 60)).append("h ");
            dur = dur - (dur / (1000 * 60 * 60)) * (1000 * 60 * 60);
        }
        if (dur / (1000 * 60) > 0) {   // min
            sbDur.append(dur / (1000 * 60)).append("m ");
            dur = dur - (dur / (1000 * 60)) * (1000 * 60);
        }
        if (dur / 1000 > 0) {     // s
            sbDur.append(dur / 1000).append("s ");
            dur = dur - (dur / 1000) * 1000;
        }
        //millisecond
        sbDur.append(dur).append("ms ");

        return sbDur.toString();
    }

    public static String formatQuotient(long value, int unit) {
        // Uses the default locale, so some devices show a comma as the decimal separator.
        return String.format(Locale.getDefault(), "%.2f", value * 1.0 / unit);
    }

    //公式 （1000 * byte）/（milleSecond * 1024）   单位KB/S
    public static String formatSpeed(double fileSize, double time) {
        double speedFloat = (1000 * fileSize) / time / 1024;
        String speed = String.format(Locale.getDefault(), "%.2f KB/s", speedFloat);
        // Switches to MB/s once the integer part exceeds 1024 KB/s. For example, 2097152 bytes
        // over 1000 ms is 2048 KB/s and prints 2.00 MB/s.
        if ((int) speedFloat > 1024) {
            speed = String.format(Locale.getDefault(), "%.2f MB/s", speedFloat / 1024);
        }
        return speed;
    }

    public static byte[] sha1(String code) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        byte[] bytes = code.getBytes("utf-8");
        MessageDigest digest = MessageDigest.getInstance("sha1");
        // Returns the raw 20-byte digest of the UTF-8 bytes, so callers must encode it before
        // display.
        return digest.digest(bytes);
    }
}
