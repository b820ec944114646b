/*
 * Static conversions between formatted date strings and epoch milliseconds, using SimpleDateFormat
 * with the default locale and time zone.
 */
package com.bridatix.camera.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeTools {


    // Returns -1 when the date string cannot be parsed
    public static long stringToSTime(String fotmat, String datetime) {
        // A new formatter per call means no SimpleDateFormat is shared between threads, since that
        // class is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat(fotmat);
        long l = -1;
        try {
            l = sdf.parse(datetime).getTime() ;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return l;
    }


    public static String sTimeToString(String fotmat ,long s){
        SimpleDateFormat sdf = new SimpleDateFormat(fotmat);
        // With pattern "HH:mm" and 90000 ms, the result is "00:01" in a UTC time zone.
        Date date = new Date();
        date.setTime(s);
        String dateString = sdf.format(date);
        return dateString;
    }

}
