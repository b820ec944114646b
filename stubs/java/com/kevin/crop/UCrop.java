// Replacement for the crop library (com.kevin.crop): only the members this app calls.
package com.kevin.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

/**
 * Starts the crop activity for a picture and reads its result.
 * <p>
 * The crop activity (given by withTargetActivity) finds the picture in {@link #EXTRA_INPUT_URI},
 * writes the crop to {@link #EXTRA_OUTPUT_URI}, and honours {@link #EXTRA_ASPECT_RATIO_X}/{@code _Y}
 * and {@link #EXTRA_MAX_SIZE_X}/{@code _Y} when set. It answers {@link #REQUEST_CROP} with
 * RESULT_OK and the output Uri in {@link #EXTRA_OUTPUT_URI}, or with {@link #RESULT_ERROR} and the
 * Throwable in {@link #EXTRA_ERROR}.
 */
public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    private static final String PREFIX = "com.kevin.crop";
    public static final String EXTRA_INPUT_URI = PREFIX + ".InputUri";
    public static final String EXTRA_OUTPUT_URI = PREFIX + ".OutputUri";
    public static final String EXTRA_ERROR = PREFIX + ".Error";
    public static final String EXTRA_ASPECT_RATIO_X = PREFIX + ".AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = PREFIX + ".AspectRatioY";
    public static final String EXTRA_MAX_SIZE_X = PREFIX + ".MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = PREFIX + ".MaxSizeY";

    private final Intent mCropIntent = new Intent();
    private Class<?> mTargetActivity;

    private UCrop(Uri source, Uri destination) {
        mCropIntent.putExtra(EXTRA_INPUT_URI, source);
        mCropIntent.putExtra(EXTRA_OUTPUT_URI, destination);
    }

    /** Crops source and saves the result to destination. */
    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(int x, int y) {
        mCropIntent.putExtra(EXTRA_ASPECT_RATIO_X, x);
        mCropIntent.putExtra(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    /** The largest width and height, in pixels, of the cropped picture. */
    public UCrop withMaxResultSize(int width, int height) {
        mCropIntent.putExtra(EXTRA_MAX_SIZE_X, width);
        mCropIntent.putExtra(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    /** The activity that does the cropping. */
    public UCrop withTargetActivity(Class<?> targetActivity) {
        mTargetActivity = targetActivity;
        return this;
    }

    /** Starts the crop activity from fragment; the result comes to it with {@link #REQUEST_CROP}. */
    public void start(Activity activity, Fragment fragment) {
        mCropIntent.setClass(activity, mTargetActivity);
        fragment.startActivityForResult(mCropIntent, REQUEST_CROP);
    }

    /** The Uri of the cropped picture, or null. */
    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** The error the crop activity reported, or null. */
    public static Throwable getError(Intent intent) {
        return (Throwable) intent.getSerializableExtra(EXTRA_ERROR);
    }
}
