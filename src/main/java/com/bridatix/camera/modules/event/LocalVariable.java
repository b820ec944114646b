package com.bridatix.camera.modules.event;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The last confirmed event-search window, kept for the running app, and day-window helpers.
 */
public class LocalVariable {

    /** Start date of the last search, "yyyy-MM-dd"; today until a search is confirmed. */
    public static String mStartYMD = getTime(new Date());
    /** Start time of the last search, "HH:mm:ss". */
    public static String mStartHMS = "00:00:00";
    /** End date of the last search, "yyyy-MM-dd". */
    public static String mEndYMD = getTime(new Date());
    /** End time of the last search, "HH:mm:ss". */
    public static String mEndHMS = "23:59:59";

    /** 00:00:00.000 of the day that lies the given number of days before the date. */
    public static Date getDateBefore(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** 23:59:59.999 of the day that lies the given number of days before the date. */
    public static Date getDateBeforeNight(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    /** The date as "yyyy-MM-dd". */
    public static String getTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    /** The time of day as "HH:mm:ss", the form the search joins to the date. */
    public static String getTimeHM(Date date) {
        return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(date);
    }
}
