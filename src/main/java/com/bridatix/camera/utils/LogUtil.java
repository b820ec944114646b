package com.bridatix.camera.utils;

import android.util.Log;

/**
 * Log wrapper; values of any type are logged through String.valueOf.
 */
public class LogUtil {
    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
