// Replacement for the LoopView wheel library (com.weigan.loopview): only the members this app calls.
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items. The selected item is drawn in the middle with its neighbours above and
 * below; dragging up or down moves the selection one item per row height, and on release the
 * listener gets the selected index.
 */
public class LoopView extends View {
    /** Rows shown above and below the selected one. */
    private static final int SIDE_ROWS = 2;

    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOtherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mItems = new ArrayList<>();
    private int mSelected;
    private OnItemSelectedListener mListener;

    private float mDownY;
    private int mDownSelected;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSelectedPaint.setColor(0xFF313131);
        mOtherPaint.setColor(0xFFAFAFAF);
        mSelectedPaint.setTextAlign(Paint.Align.CENTER);
        mOtherPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
    }

    /** @param size in sp */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        mSelectedPaint.setTextSize(px);
        mOtherPaint.setTextSize(px);
        requestLayout();
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /** Shows items; the selected index stays, limited to the new list. */
    public void setItems(List<String> items) {
        mItems = items != null ? new ArrayList<>(items) : new ArrayList<String>();
        mSelected = clamp(mSelected);
        invalidate();
    }

    /** Selects the item at position without telling the listener. */
    public void setInitPosition(int position) {
        mSelected = clamp(position);
        invalidate();
    }

    private int clamp(int position) {
        if (mItems.isEmpty()) {
            return 0;
        }
        return Math.max(0, Math.min(position, mItems.size() - 1));
    }

    private float rowHeight() {
        return mSelectedPaint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (rowHeight() * (SIDE_ROWS * 2 + 1));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = rowHeight();
        float centerY = getHeight() / 2f;
        float textOffset = -(mSelectedPaint.descent() + mSelectedPaint.ascent()) / 2;
        for (int row = -SIDE_ROWS; row <= SIDE_ROWS; row++) {
            int index = mSelected + row;
            if (index < 0 || index >= mItems.size()) {
                continue;
            }
            canvas.drawText(mItems.get(index), getWidth() / 2f, centerY + row * rowHeight + textOffset,
                    row == 0 ? mSelectedPaint : mOtherPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDownSelected = mSelected;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                int rows = Math.round((mDownY - event.getY()) / rowHeight());
                int selected = clamp(mDownSelected + rows);
                if (selected != mSelected) {
                    mSelected = selected;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null && !mItems.isEmpty()) {
                    mListener.onItemSelected(mSelected);
                }
                return true;
            default:
                return true;
        }
    }
}
