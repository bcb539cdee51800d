package com.pelrivik.android.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Dates and durations in the device's time zone. Days are written "yyyy-MM-dd", the form the
 * day-keyed preferences compare.
 */
public class TimeUtil {
    private static final String DAY = "yyyy-MM-dd";

    public static String formatDate(long millis) {
        return new SimpleDateFormat(DAY, Locale.ENGLISH).format(millis);
    }

    public static String formatDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(millis);
    }

    public static String getTodayString() {
        return formatDate(System.currentTimeMillis());
    }

    public static String getTodayDate() {
        return getTodayString();
    }

    public static String getCurrentDay() {
        return getTodayString();
    }

    /** Midnight at the start of today. */
    public static long currentDay() {
        return getDayStartMillis(getTodayString());
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /** Midnight at the start of a "yyyy-MM-dd" day; 0 when it cannot be read. */
    public static long getDayStartMillis(String day) {
        try {
            return new SimpleDateFormat(DAY, Locale.ENGLISH).parse(day).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** Calendar days from the first time to the second (0 on the same day, 1 for yesterday to today). */
    public static int daysBetween(long from, long to) {
        long start = getDayStartMillis(formatDate(from));
        long end = getDayStartMillis(formatDate(to));
        // whole days between the two midnights; DST shifts are absorbed by rounding
        return (int) Math.round((end - start) / (double) TimeUnit.DAYS.toMillis(1));
    }

    public static long millisToSeconds(long millis) {
        return TimeUnit.MILLISECONDS.toSeconds(millis);
    }

    /** For example 3 900 000 ms gives "1h 5m"; under a minute "0m". */
    public static String formatDuration(long millis) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        long hours = minutes / 60;
        return hours > 0 ? String.format(Locale.ENGLISH, "%dh %dm", hours, minutes % 60)
                : String.format(Locale.ENGLISH, "%dm", minutes);
    }

    /** How long ago a time was, in the largest of seconds, minutes or hours, through the given patterns (%d is the count). */
    public static String formatTimeAgo(long time, String secondsAgo, String minutesAgo, String hoursAgo) {
        long seconds = Math.max(0, millisToSeconds(System.currentTimeMillis() - time));
        if (seconds < 60) {
            return String.format(Locale.getDefault(), secondsAgo, seconds);
        } else if (seconds < 3600) {
            return String.format(Locale.getDefault(), minutesAgo, seconds / 60);
        }
        return String.format(Locale.getDefault(), hoursAgo, seconds / 3600);
    }
}
