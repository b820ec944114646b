package com.bridatix.camera.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bridatix.camera.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes snapshot bytes and bitmaps to files.
 */
public class BitmapUtils {

    /** Writes the bytes (a complete BMP from YUV420P2BMP) to the given path. */
    public static File getFileByBytes(byte[] bytes, String filePath) {
        File file = new File(filePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(bytes);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
        return file;
    }

    /**
     * Saves the last frame of a device as its local cover picture, under
     * Constants.cutoPicPath as "sn_tag.bmp", and records the path in the "cutoPic"
     * preferences under the serial, where the device list reads it.
     */
    public static void savebytetoFiles(byte[] bytes, String sn, String tag) {
        String path = Constants.cutoPicPath + sn + "_" + tag + ".bmp";
        getFileByBytes(bytes, path);
        SharedPreferUtils.write("cutoPic", sn, path);
    }

    /**
     * Decodes a picture file scaled down by a power of two so that it fits within
     * reqWidth x reqHeight; null when the file cannot be decoded.
     */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sampleSize = 1;
        while (options.outWidth / sampleSize > reqWidth
                || options.outHeight / sampleSize > reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /** Writes the bitmap as JPEG (quality 100) to the path; nothing is written for a null bitmap. */
    public static void saveBitmaptoFile(Bitmap bitmap, String filePath) {
        if (bitmap == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(filePath));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * Writes the bitmap as JPEG at the given quality and returns the file; a bare file name (as
     * the callers pass, from FileUtil.getJpgName) goes into the app's cache directory.
     */
    public static File CompressToFile(Bitmap bitmap, String filePath, int quality) {
        File file = new File(filePath);
        if (!file.isAbsolute()) {
            file = new File(BaseApplication.getContext().getCacheDir(), filePath);
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
        return file;
    }

    /** Deletes a cached picture file. */
    public static void clearCache(String filePath) {
        if (filePath == null) {
            return;
        }
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    private static void close(FileOutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
