package com.bridatix.camera.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Converts the push-time ranges, which the server keeps in UTC, to local time.
 */
public class UTCTime {

    /**
     * Reads a UTC time in the given pattern and returns it in the same pattern in the local
     * time zone, e.g. "14:00:00" becomes "22:00:00" at UTC+8. Unparsable text is returned as is.
     */
    public static String getLocalZoneTimeString(String utcTime, String pattern) {
        SimpleDateFormat utcFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date;
        try {
            date = utcFormat.parse(utcTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return utcTime;
        }
        SimpleDateFormat localFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        localFormat.setTimeZone(TimeZone.getDefault());
        return localFormat.format(date);
    }
}
