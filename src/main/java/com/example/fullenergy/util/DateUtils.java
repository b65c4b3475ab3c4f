/*
 * Converts between epoch milliseconds, Date objects and text with SimpleDateFormat patterns, in
 * the device's default time zone and locale. Each call builds its own formatter, so no formatter
 * is shared between threads.
 */
package com.example.fullenergy.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间相关工具类
 */

public class DateUtils {
    /**
     * "yyyy-MM-dd HH:mm:ss"
     */
    public static String formatDateTime(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date(millis));
    }

    /**
     * "yyyyMM"
     */
    public static String formatYearMonth(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMM");
        return simpleDateFormat.format(new Date(millis));
    }

    /**
     * "yyyy-MM-dd"
     */
    public static String formatDate(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date(millis));
    }

    /**
     * "yyyy_MM_dd_HH_mm_ss"
     */
    public static String formatFileTimestamp(long millis) {
        // Uses only digits and underscores, so the result can go into a file name.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        return simpleDateFormat.format(new Date(millis));
    }

    /**
     * "HH"
     */
    public static String formatHour(long millis) {
        // Gives the hour on a 24-hour clock as two digits, from 00 to 23.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
        return simpleDateFormat.format(new Date(millis));
    }

    /**
     * 日期转毫秒
     */
    public static long parseDateToMillis(String dateString, String dateStringFormat) throws ParseException {
        // If the start of the text does not fit the pattern, ParseException reaches the caller;
        // text after the matched part is ignored.
        Date date = parseDate(dateString, dateStringFormat);
        return date == null ? 0 : toMillis(date);
    }

    public static long toMillis(Date date) {
        return date.getTime();
    }

    /**
     * 字符串转日期
     */
    public static Date parseDate(String dateString, String dateStringFormat) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateStringFormat);
        // The pattern is supplied by the caller, so an invalid pattern fails here when the
        // formatter is built.
        return simpleDateFormat.parse(dateString);
    }

    /**
     * 根据日期获取一年中的第几天
     */
    public static int getDayOfYear(long millis) {
        // Uses the default time zone, so the same millis can fall on different days in different
        // zones. The result runs from 1 to 365, or to 366 in a leap year.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(millis));
        return calendar.get(Calendar.DAY_OF_YEAR);
    }
}
