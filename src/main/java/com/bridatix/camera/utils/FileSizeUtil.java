package com.bridatix.camera.utils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * File sizes and file listing.
 */
public class FileSizeUtil {

    /** Size type for FormetFileSize: bytes. */
    public static final int SIZETYPE_B = 1;
    /** Size type for FormetFileSize: kilobytes. */
    public static final int SIZETYPE_KB = 2;
    /** Size type for FormetFileSize: megabytes. */
    public static final int SIZETYPE_MB = 3;
    /** Size type for FormetFileSize: gigabytes. */
    public static final int SIZETYPE_GB = 4;

    public static long getFileSize(File file) {
        return file.exists() ? file.length() : 0;
    }

    /**
     * Converts bytes to the given unit (1 B, 2 KB, 3 MB, 4 GB) rounded to two decimals,
     * e.g. 12523 bytes as KB give 12.23.
     */
    public static double FormetFileSize(long size, int sizeType) {
        double value;
        switch (sizeType) {
            case SIZETYPE_KB:
                value = size / 1024d;
                break;
            case SIZETYPE_MB:
                value = size / 1048576d;
                break;
            case SIZETYPE_GB:
                value = size / 1073741824d;
                break;
            default:
                value = size;
                break;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** All files below the folder, sub-folders included, whose names end with the suffix. */
    public static List<File> traverseFolder(String path, String suffix) {
        List<File> result = new ArrayList<>();
        File[] files = new File(path).listFiles();
        if (files == null) {
            return result;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                result.addAll(traverseFolder(file.getPath(), suffix));
            } else if (file.getName().endsWith(suffix)) {
                result.add(file);
            }
        }
        return result;
    }
}
