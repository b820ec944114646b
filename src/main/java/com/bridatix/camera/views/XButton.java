package com.bridatix.camera.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A tab button with its icon above the text.
 */
public class XButton extends Button {

    public XButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the icon above the text. */
    public void setImageDrawableTop(int resId) {
        Drawable top = ContextCompat.getDrawable(getContext(), resId);
        setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
    }
}
