/*
 * Reads the activity's default display metrics once, in the constructor, and keeps the width and
 * height in pixels and the density factor.
 */
package com.bigkoo.popview.lib;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Reads the size of the activity's screen.
 */
public class ScreenInfo {
    private int width;
    private int height;
    /**
     * Pixels per density-independent pixel, such as 2.0 on a 320 dpi screen.
     */
    private float density;

    public ScreenInfo(Activity activity) {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        width = metric.widthPixels;
        height = metric.heightPixels;
        density = metric.density;
    }
}
