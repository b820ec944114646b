package com.bridatix.camera.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Image loading through Glide 4.9, plus the size and clearing of its caches.
 */
public class GlideUtil {

    /** Corner radius in pixels of the images loaded with loadRound. */
    private static final int ROUND_RADIUS = 10;

    private static GlideUtil instance;

    /**
     * Told on the main thread once clearCacheDisk has finished.
     */
    public interface OnClearCacheDiskBack {
        void onCleanFinished();
    }

    public static synchronized GlideUtil getInstance() {
        if (instance == null) {
            instance = new GlideUtil();
        }
        return instance;
    }

    /** Applies a placeholder (when above 0) and a size (when both above 0). */
    private RequestOptions options(int placeholder, int width, int height) {
        RequestOptions options = new RequestOptions();
        if (placeholder > 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        return options;
    }

    public void load(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public void load(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId).into(imageView);
    }

    public void load(Context context, ImageView imageView, Uri uri) {
        Glide.with(context).load(uri).into(imageView);
    }

    /** A resource image at the given size. */
    public void load(Context context, ImageView imageView, int width, int height, int resId) {
        Glide.with(context).load(resId).apply(options(0, width, height)).into(imageView);
    }

    /** A URL image at the given size. */
    public void load(Context context, ImageView imageView, int width, int height, String url) {
        Glide.with(context).load(url).apply(options(0, width, height)).into(imageView);
    }

    /** A resource image with a placeholder, at the given size. */
    public void load(Context context, ImageView imageView, int resId, int placeholder, int width, int height) {
        Glide.with(context).load(resId).apply(options(placeholder, width, height)).into(imageView);
    }

    public void load(Context context, ImageView imageView, String url, int placeholder, int width, int height) {
        Glide.with(context).load(url).apply(options(placeholder, width, height)).into(imageView);
    }

    public void load(Context context, ImageView imageView, Uri uri, int placeholder, int width, int height) {
        Glide.with(context).load(uri).apply(options(placeholder, width, height)).into(imageView);
    }

    /** Keeps the image in the disk cache, so it shows again without the network. */
    public void loadCacheImage(Context context, ImageView imageView, String url, int placeholder, int width, int height) {
        Glide.with(context).load(url)
                .apply(options(placeholder, width, height).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    /** An image with rounded corners. */
    public void loadRound(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ROUND_RADIUS)))
                .into(imageView);
    }

    /** An image for a view that clips itself (RectangleView), with a placeholder. */
    public void loadRou(Context context, ImageView imageView, String url, int placeholder) {
        Glide.with(context).load(url).apply(options(placeholder, 0, 0).centerCrop()).into(imageView);
    }

    /**
     * The user's head picture. The file keeps its path when it is replaced, so no cache is used.
     */
    public void loadHeadView(Context context, ImageView imageView, String path) {
        Glide.with(context).load(path)
                .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imageView);
    }

    /** A full-size picture for zooming. */
    public void loadPhoto(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(new RequestOptions().fitCenter()).into(imageView);
    }

    /** A local picture scaled down to the cell size. */
    public void loadLocal(Context context, ImageView imageView, int width, int height, Uri uri) {
        Glide.with(context).load(uri).apply(options(0, width, height).centerCrop()).into(imageView);
    }

    public void loadLocal(Context context, ImageView imageView, int width, int height, String path) {
        Glide.with(context).load(path).apply(options(0, width, height).centerCrop()).into(imageView);
    }

    /** A local picture that may be rewritten under the same path, so it is not cached. */
    public void loadLocalXYZ(Context context, ImageView imageView, int width, int height, String path) {
        Glide.with(context).load(path)
                .apply(options(0, width, height).centerCrop().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imageView);
    }

    /** Bytes in Glide's disk cache. */
    public long getCacherSize(Context context) {
        return getFolderSize(Glide.getPhotoCacheDir(context));
    }

    /** Bytes of all files below a folder; 0 when it does not exist. */
    public long getFolderSize(File file) {
        long size = 0;
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        for (File f : files) {
            if (f.isDirectory()) {
                size += getFolderSize(f);
            } else {
                size += f.length();
            }
        }
        return size;
    }

    /** Clears the disk cache on a worker thread, then calls back on the main thread. */
    public void clearCacheDisk(final Context context, final OnClearCacheDiskBack back) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (back != null) {
                            back.onCleanFinished();
                        }
                    }
                });
            }
        }).start();
    }

    /** Must run on the main thread. */
    public void clearCacheMemory(Context context) {
        Glide.get(context).clearMemory();
    }
}
