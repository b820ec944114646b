/*
 * A full-width popup that wraps a horizontal calendar view whose selected day is highlighted in
 * white. Callers build it, hand the current value to the calendar through setSelectData, register
 * a day listener, and then show it. The popup takes focus and counts touches outside its bounds,
 * but its interceptor consumes ACTION_OUTSIDE events before the popup's own handling sees them.
 */
package com.bridatix.camera.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bridatix.camera.R;
import com.bridatix.camera.modules.event.horizontalcalender.ZzHorizontalCalenderView;

public class TimeSelectPop extends PopupWindow {
    Context mContext;
    private LayoutInflater mInflater;
    private View mContentView;
    private ZzHorizontalCalenderView viewZ;

    public TimeSelectPop(Context context) {
        super(context);
        mContext = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent, so the layout's root params are ignored and the width and
        // height set below decide the size.
        mContentView = mInflater.inflate(R.layout.calender_item, null);
        viewZ = mContentView.findViewById(R.id.calender_view);
        viewZ.setDaySelectionColorResId(android.R.color.white);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background lets the popup react to outside touches and the back key.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true swallows the outside event; every other event returns false and
                // reaches the popup's normal touch handling.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;

                }
                return false;
            }
        });

    }

    public void setSelectData(String current){
        // The string is passed to the calendar unchanged; the popup does no parsing of it.
        viewZ.setViewData(current);
    }
    public void setOnDaySelectedListener(ZzHorizontalCalenderView.OnDaySelectedListener selectedListener){
        viewZ.setOnDaySelectedListener(selectedListener);
    }


}
