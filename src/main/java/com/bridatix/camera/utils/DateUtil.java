package com.bridatix.camera.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing in the device's local time zone.
 */
public class DateUtil {

    /** Date and time, e.g. "2019-03-05 14:07:09". */
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** Date only, e.g. "2019-03-05". */
    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";
    /** Time only, e.g. "14:07:09". */
    public static final String DEFAULT_TIME_FORMAT = "HH:mm:ss";
    /** Compact date and time used for file names, e.g. "20190305140709". */
    public static final String DEFAULT_DATE_TIME_FORMAT = "yyyyMMddHHmmss";
    /** Compact date, e.g. "20190305". */
    public static final String DEFAULT_YOURMMDD = "yyyyMMdd";

    private static final String[] MONTHS = {"January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"};

    public static SimpleDateFormat getDateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    public static Date getCurrentDate() {
        return new Date();
    }

    /** Today as DEFAULT_DATE_FORMAT. */
    public static String getCurrentStringDate() {
        return getCurrentStringDate(DEFAULT_DATE_FORMAT);
    }

    public static String getCurrentStringDate(String pattern) {
        return getDateFormat(pattern).format(new Date());
    }

    public static String getStringDateByLong(long millis, String pattern) {
        return getDateFormat(pattern).format(new Date(millis));
    }

    public static String convertDate2String(Date date, String pattern) {
        return getDateFormat(pattern).format(date);
    }

    /** Parses a DEFAULT_DATE_FORMAT string; null when it does not parse. */
    public static Date convertString2Date(String date) {
        return convertString2Date(date, DEFAULT_DATE_FORMAT);
    }

    public static Date convertString2Date(String date, String pattern) {
        try {
            return getDateFormat(pattern).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Rewrites a date string from one pattern to another; the input is returned if it does not parse. */
    public static String formatStringDate(String date, String fromPattern, String toPattern) {
        Date d = convertString2Date(date, fromPattern);
        if (d == null) {
            return date;
        }
        return convertDate2String(d, toPattern);
    }

    public static Date getDateAddDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * Milliseconds of a DEFAULT_FORMAT string, or of a DEFAULT_DATE_FORMAT string (midnight).
     * Returns 0 when the text does not parse.
     */
    public static long parseTime2Long(String time) {
        String text = time.trim();
        String pattern = text.length() > DEFAULT_DATE_FORMAT.length() ? DEFAULT_FORMAT : DEFAULT_DATE_FORMAT;
        Date date = convertString2Date(text, pattern);
        return date == null ? 0 : date.getTime();
    }

    /** Joins a date ("yyyy-MM-dd") and a time ("HH:mm:ss", may be empty for midnight). */
    public static long parseTime2Long(String ymd, String hms) {
        return parseTime2Long(ymd + " " + hms);
    }

    /** English month name for a zero-based month number, as Calendar.MONTH gives it. */
    public static String getMonthByNo(int month) {
        return MONTHS[month];
    }

    /** Whole days left from today until the last day of the current month. */
    public static long DistanceEndOfMonth() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - calendar.get(Calendar.DAY_OF_MONTH);
    }
}
