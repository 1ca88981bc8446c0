/*
 * Turns dates given as text into whole-day differences. Both methods parse with a new
 * SimpleDateFormat in Locale.CHINA and divide the millisecond difference by DAY_MILLIS. A
 * ParseException or NullPointerException returns 0.
 */
package com.pelvitec.chuanhuxiong.activity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Whole days between dates given as text; a date that doesn't parse counts as 0 days.
 */
public class TimeUtils {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public static long daysFromNow(String date, String pattern) {
        try {
            // Integer division truncates toward zero. With pattern "yyyy-MM-dd", 36 hours ahead is
            // 129,600,000 ms / 86,400,000 = 1, and past dates give negative counts.
            return (parse(date, pattern) - System.currentTimeMillis()) / DAY_MILLIS;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static long daysBetween(String start, String end, String pattern) {
        try {
            return (parse(end, pattern) - parse(start, pattern)) / DAY_MILLIS;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    private static long parse(String date, String pattern) throws ParseException {
        // A null date or pattern throws NullPointerException, which both callers catch and turn
        // into 0.
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
    }
}
