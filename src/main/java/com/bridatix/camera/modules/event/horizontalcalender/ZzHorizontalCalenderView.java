/*
 * The constructor builds one cell per day, starting 29 days before today, and fills two arrays
 * with each day's text and numbers; each cell's click goes to select. refresh repaints every cell
 * from the single selected index, so select, setViewData and the colour setter all end by calling
 * it. Only select, from a tap, notifies the listener; setViewData moves the mark and scrolls
 * without notifying anyone.
 */
package com.bridatix.camera.modules.event.horizontalcalender;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A horizontal strip of the last 30 days, ending today, for picking the day whose events
 * are shown. Each cell shows the weekday and the day of the month; the picked day is
 * marked with the selection colour.
 */
public class ZzHorizontalCalenderView extends HorizontalScrollView {
    private static final int DAYS = 30;

    private final LinearLayout row;
    private final SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private final SimpleDateFormat weekFormat = new SimpleDateFormat("EEE", Locale.getDefault());
    /**
     * days and ymd run parallel to the row's children: index 0 is 29 days ago and index 29 is
     * today.
     */
    private final String[] days = new String[DAYS];
    private final int[][] ymd = new int[DAYS][];
    private int selectionColor = Color.WHITE;
    /**
     * Starts on the last cell, which is today.
     */
    private int selected = DAYS - 1;
    private OnDaySelectedListener listener;

    public interface OnDaySelectedListener {
        /** Every tap; hasChanged is false when the tapped day was already picked. Month is 1-12. */
        void onSelected(boolean hasChanged, int year, int month, int day);

        /** A different day was picked, as "yyyy-MM-dd". */
        void onNewSelected(String ymd);
    }

    public ZzHorizontalCalenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
        Calendar calendar = Calendar.getInstance();
        // Steps back DAYS - 1 = 29 days so that the loop, adding one day per cell, ends on today.
        calendar.add(Calendar.DAY_OF_MONTH, -(DAYS - 1));
        // Square cells of 48 dp; at density 2.0 that is 96 px.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < DAYS; i++) {
            days[i] = ymdFormat.format(calendar.getTime());
            // Calendar.MONTH counts from 0, so 1 is added to hand the listener a month of 1-12.
            ymd[i] = new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH)};
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setText(weekFormat.format(calendar.getTime()) + "\n" + ymd[i][2]);
            // Copied into a final local so that each click listener keeps its own index.
            final int index = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            row.addView(cell, new LinearLayout.LayoutParams(size, size));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Paints the starting mark on today before any listener is set.
        refresh();
    }

    public void setDaySelectionColorResId(int colorResId) {
        selectionColor = ContextCompat.getColor(getContext(), colorResId);
        // Repaints so the current mark takes the new colour at once.
        refresh();
    }

    /** Marks the given "yyyy-MM-dd" day as picked, if it is in the strip, and scrolls to it. */
    public void setViewData(String ymdText) {
        // A day not in the strip leaves the previous selection in place, and the strip still
        // scrolls to that cell.
        for (int i = 0; i < DAYS; i++) {
            if (days[i].equals(ymdText)) {
                selected = i;
                break;
            }
        }
        // Choosing a day this way calls no listener.
        refresh();
        final View cell = row.getChildAt(selected);
        // Posted so the scroll runs after layout, when the cell's position and the view's width
        // are known; before layout they can still be 0.
        post(new Runnable() {
            @Override
            public void run() {
                // Centres the cell: left 480, view width 400 and cell width 96 give 480 - 200 + 48
                // = 328.
                smoothScrollTo(cell.getLeft() - getWidth() / 2 + cell.getWidth() / 2, 0);
            }
        });
    }

    public void setOnDaySelectedListener(OnDaySelectedListener listener) {
        this.listener = listener;
    }

    private void select(int index) {
        // Worked out before selected is overwritten; a repeat tap still repaints and calls
        // onSelected with false, but does not call onNewSelected.
        boolean changed = index != selected;
        selected = index;
        refresh();
        if (listener != null) {
            listener.onSelected(changed, ymd[index][0], ymd[index][1], ymd[index][2]);
            if (changed) {
                listener.onNewSelected(days[index]);
            }
        }
    }

    private void refresh() {
        for (int i = 0; i < DAYS; i++) {
            TextView cell = (TextView) row.getChildAt(i);
            if (i == selected) {
                // A new oval on each repaint, so it always carries the current selectionColor.
                GradientDrawable mark = new GradientDrawable();
                mark.setShape(GradientDrawable.OVAL);
                mark.setColor(selectionColor);
                cell.setBackground(mark);
                cell.setTextColor(Color.BLACK);
            } else {
                // Clearing the background removes the mark from the cell picked before.
                cell.setBackground(null);
                cell.setTextColor(Color.GRAY);
            }
        }
    }
}
