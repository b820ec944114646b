// Replacement for the PhotoView library (com.bm.library): only the members this app calls.
package com.bm.library;

import android.graphics.RectF;
import android.widget.ImageView;

/**
 * Where an image view sits on the screen and how it scales its image, taken so a zoomed view can
 * start from it.
 */
public class Info {
    /** The view's bounds in screen coordinates. */
    final RectF mRect;
    final ImageView.ScaleType mScaleType;

    Info(RectF rect, ImageView.ScaleType scaleType) {
        mRect = rect;
        mScaleType = scaleType;
    }
}
