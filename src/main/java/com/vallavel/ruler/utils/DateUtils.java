package com.vallavel.ruler.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Replacement for the app-local ruler module: date helpers in local time. The day key
 * "yyyy-MM-dd" matches the date part of the card reply's "yyyy-MM-dd HH:mm:ss" times.
 */
public class DateUtils {

    /**
     * @return "yyyy-MM-dd HH:mm:ss"
     */
    public static String getDateTime(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(timeMillis);
    }

    /**
     * @return "yyyy-MM-dd" of the given time
     */
    public static String getDateByCurrentTiem(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(timeMillis);
    }

    /**
     * @return 00:00:00.000 of the day of the given time
     */
    public static long getTodayStart(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * @return 23:59:59.999 of the day of the given time
     */
    public static long getTodayEnd(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }
}
