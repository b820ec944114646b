package com.bridatix.camera.smartlink.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The tip text of the device-setup screens.
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
