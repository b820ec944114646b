package com.bridatix.camera.utils;

import android.content.Context;
import android.os.Build;

/**
 * Picks the push service by the phone's maker: 4 Huawei (and Honor), 3 Xiaomi (and Redmi), 2 any
 * other.
 */
public class DeviceBrandUtil {
    public static int getPushType(Context context) {
        String brand = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase();
        if (brand.contains("huawei") || brand.contains("honor")) {
            return 4;
        } else if (brand.contains("xiaomi") || brand.contains("redmi")) {
            return 3;
        }
        return 2;
    }

    /** Nothing is held between calls; the screens call this when they close. */
    public static void destroyContext() {
    }
}
