/*
 * Converts epoch milliseconds and file modification times into date strings and parses date
 * strings back, defaulting to the yyyy-MM-dd pattern. normalizeDate chains parseDate and a
 * formatter to rewrite input in that form.
 */
package com.bellerel.mk.general.common;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date format util
 */
public class DateUtil {
    private static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd";

    /**
     * format time
     */
    public static String formatTime(long time, String pattern) {
        // A fixed locale keeps the output independent of the device's language settings.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        return sdf.format(new Date(time));
    }

    /**
     * yyyy-MM-dd
     */
    public static String normalizeDate(String date) {
        // Single-digit month or day fields still parse, and the formatter pads them to two digits.
        // Null or unparseable input yields an empty string, never null.
        Date dt = parseDate(DEFAULT_DATE_PATTERN, date);
        if (dt == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_DATE_PATTERN);
        return sdf.format(dt);
    }

    public static String formatMillis(long time) {
        return formatTime(time, DEFAULT_DATE_PATTERN);
    }

    /**
     * format file date
     *
     * @param path save path
     * @return format as yyyy-MM-dd
     */
    public static String fileDate(String path) {
        File file = new File(path);
        if (file.exists()) {
            // A missing file yields a fixed fallback string instead of null.
            return formatMillis(file.lastModified());
        }
        return "1970-01-01";
    }

    /**
     * parse date
     *
     * @param datePattern pattern
     * @param date        date
     * @return date
     */
    public static Date parseDate(String datePattern, String date) {
        // Returns null for a null date or for text that does not match the pattern, and a null
        // pattern falls back to the default. Any text after a matching prefix is ignored.
        Date dt = null;
        if (date != null) {
            String pattern = datePattern == null ? DEFAULT_DATE_PATTERN
                    : datePattern;
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
            try {
                dt = sdf.parse(date);
            } catch (ParseException e) {
            }
        }
        return dt;
    }

    /**
     * timeOut
     */
    public static boolean isExpired() {
        Date date = parseDate("yyyy-MM-dd", "2017-07-1");
        return System.currentTimeMillis() > date.getTime();
    }
}
