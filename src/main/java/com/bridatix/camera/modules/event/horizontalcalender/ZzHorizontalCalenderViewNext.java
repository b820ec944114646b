package com.bridatix.camera.modules.event.horizontalcalender;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same day strip for the event list screen (layout calender_item_next), with its own
 * listener type.
 */
public class ZzHorizontalCalenderViewNext extends ZzHorizontalCalenderView {

    public interface OnDaySelectedListener extends ZzHorizontalCalenderView.OnDaySelectedListener {
    }

    public ZzHorizontalCalenderViewNext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
