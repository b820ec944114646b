package com.bridatix.camera.utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * Total and free space of the external storage, in GB.
 */
public class SysSdCardSize {

    private static final double GB = 1024d * 1024d * 1024d;

    /** Free space in GB, e.g. 20.25. */
    public static float getSDAvailableSize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return (float) (stat.getAvailableBytes() / GB);
    }

    /** Total space in whole GB, rounded up, e.g. 32. */
    public static int getSDTotalSize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return (int) Math.ceil(stat.getTotalBytes() / GB);
    }
}
