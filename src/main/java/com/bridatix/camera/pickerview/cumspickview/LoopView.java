package com.bridatix.camera.pickerview.cumspickview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Endless vertical wheel of strings: the list repeats in both directions. Dragging moves the
 * rows; after the finger lifts, MessageHandler runs smoothScroll every frame (fling, then settle
 * on the nearest row) and finally itemSelected, which tells the LoopListener.
 */
public class LoopView extends View {
    private static final int MSG_INVALIDATE = 1000;
    private static final int MSG_SCROLL = 2000;
    private static final int MSG_SELECTED = 3000;
    private static final int FRAME_MS = 16;
    private static final float TEXT_SIZE_SP = 16;
    private static final int COLOR_CURRENT = 0xFF222222;
    private static final int COLOR_OTHER = 0xFFAAAAAA;

    private final MessageHandler handler = new MessageHandler(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private LoopListener listener;
    private int selectedItem;
    /** How far the rows have moved up, in pixels; row i rests at i * item height. */
    private float totalScrollY;
    /** Fling speed in pixels per second, 0 once the wheel settles. */
    private float velocity;
    private float lastTouchY;
    private VelocityTracker velocityTracker;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TEXT_SIZE_SP * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Shows the rows and selects the first one, without telling the listener.
     */
    public void setItems(List<String> items) {
        this.items = new ArrayList<>(items);
        handler.removeMessages(MSG_SCROLL);
        velocity = 0;
        totalScrollY = 0;
        selectedItem = 0;
        invalidate();
    }

    public void setListener(LoopListener listener) {
        this.listener = listener;
    }

    private int getItemHeight() {
        return Math.max(1, Math.round(paint.getTextSize() * 2));
    }

    /** Index of the row nearest the middle for a given scroll, wrapped into the list. */
    private int indexAt(float scrollY) {
        int size = items.size();
        int index = Math.round(scrollY / getItemHeight());
        return ((index % size) + size) % size;
    }

    /**
     * One animation frame: moves by the fling speed while it lasts, then eases onto the nearest
     * row; when it rests there the selected row is updated and reported.
     */
    static void smoothScroll(LoopView loopview) {
        if (loopview.items.isEmpty()) {
            return;
        }
        int itemHeight = loopview.getItemHeight();
        if (Math.abs(loopview.velocity) > itemHeight) {
            loopview.totalScrollY += loopview.velocity * FRAME_MS / 1000f;
            loopview.velocity *= 0.92f;
        } else {
            loopview.velocity = 0;
            float target = Math.round(loopview.totalScrollY / itemHeight) * (float) itemHeight;
            float diff = target - loopview.totalScrollY;
            if (Math.abs(diff) < 1) {
                loopview.totalScrollY = target;
                loopview.selectedItem = loopview.indexAt(target);
                loopview.handler.sendEmptyMessage(MSG_INVALIDATE);
                loopview.handler.sendEmptyMessage(MSG_SELECTED);
                return;
            }
            loopview.totalScrollY += Math.abs(diff) < 3 ? diff : diff * 0.3f;
        }
        loopview.handler.sendEmptyMessage(MSG_INVALIDATE);
        loopview.handler.sendEmptyMessageDelayed(MSG_SCROLL, FRAME_MS);
    }

    void itemSelected() {
        if (listener != null) {
            listener.onItemSelect(selectedItem);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handler.removeMessages(MSG_SCROLL);
                velocity = 0;
                lastTouchY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                totalScrollY += lastTouchY - event.getY();
                lastTouchY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                velocity = -velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                handler.removeMessages(MSG_SCROLL);
                handler.sendEmptyMessage(MSG_SCROLL);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getItemHeight() * 5 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        int itemHeight = getItemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int center = Math.round(totalScrollY / itemHeight);
        // Distance of the nearest row from the middle, in rows.
        float fraction = totalScrollY / itemHeight - center;
        int half = getHeight() / itemHeight / 2 + 1;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = -half; i <= half; i++) {
            String text = items.get(indexAt((center + i) * (float) itemHeight));
            paint.setColor(i == 0 ? COLOR_CURRENT : COLOR_OTHER);
            float rowCenter = centerY + (i - fraction) * itemHeight;
            canvas.drawText(text, centerX, rowCenter - (fm.ascent + fm.descent) / 2, paint);
        }
        paint.setColor(COLOR_OTHER);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
    }
}
