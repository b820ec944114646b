package com.bigkoo.popview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel: draws the adapter's rows around the current one, which sits between two lines
 * in the middle. Dragging or flinging moves the rows; every change of the current row is told to
 * the listeners, and the wheel settles on the nearest row when it stops.
 */
public class PopWheelView extends View {
    /** Rows shown when the height is not fixed by the layout. */
    private static final int VISIBLE_ITEMS = 5;
    private static final int COLOR_CURRENT = 0xFF222222;
    private static final int COLOR_OTHER = 0xFFAAAAAA;
    private static final int COLOR_LINE = 0xFFDDDDDD;

    /** Text size in sp. Read on every draw, so it can be set at any time. */
    public int TEXT_SIZE = 16;

    private WheelAdapter adapter;
    private int currentItem = 0;
    private boolean isCyclic = false;
    private String label;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    /** How far the rows are drawn below their resting place, in pixels. */
    private int scrollingOffset;
    private float lastTouchY;
    private int lastScrollY;
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PopWheelView(Context context) {
        this(context, null);
    }

    public PopWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The current row is kept when it still exists in the new data, otherwise it goes back to 0
     * without telling the listeners.
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        if (currentItem >= getItemsCount()) {
            currentItem = 0;
        }
        stopScrolling();
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * An index out of range wraps on a cyclic wheel and is ignored otherwise. Listeners are told
     * only when the current row changes.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        stopScrolling();
        changeCurrentItem(index);
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        isCyclic = cyclic;
        invalidate();
    }

    /**
     * The label is drawn after the text of the current row.
     */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float getTextSizePx() {
        return TEXT_SIZE * getResources().getDisplayMetrics().scaledDensity;
    }

    private int getItemHeight() {
        return Math.max(1, Math.round(getTextSizePx() * 2));
    }

    private void changeCurrentItem(int index) {
        int old = currentItem;
        if (old == index) {
            return;
        }
        currentItem = index;
        // Copied, because a listener may add listeners or swap adapters while being told.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private void stopScrolling() {
        scroller.forceFinished(true);
        scrollingOffset = 0;
    }

    /**
     * Moves the rows down by dy pixels; each row that passes the middle becomes the current one.
     * A wheel that is not cyclic can be pulled at most half a row past its ends; true is
     * returned when it was held there.
     */
    private boolean doScroll(int dy) {
        int count = getItemsCount();
        if (count == 0) {
            return false;
        }
        int itemHeight = getItemHeight();
        scrollingOffset += dy;
        int steps = Math.round((float) scrollingOffset / itemHeight);
        if (steps != 0) {
            int target = currentItem - steps;
            if (isCyclic) {
                target = ((target % count) + count) % count;
            } else {
                target = Math.max(0, Math.min(count - 1, target));
                steps = currentItem - target;
            }
            scrollingOffset -= steps * itemHeight;
            changeCurrentItem(target);
        }
        boolean held = false;
        if (!isCyclic) {
            if (currentItem == 0 && scrollingOffset > itemHeight / 2) {
                scrollingOffset = itemHeight / 2;
                held = true;
            }
            if (currentItem == count - 1 && scrollingOffset < -itemHeight / 2) {
                scrollingOffset = -itemHeight / 2;
                held = true;
            }
        }
        invalidate();
        return held;
    }

    /**
     * Animates the remaining offset away, so that the current row rests in the middle.
     */
    private void justify() {
        if (Math.abs(scrollingOffset) <= 1) {
            scrollingOffset = 0;
            invalidate();
            return;
        }
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, -scrollingOffset, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            if (doScroll(y - lastScrollY)) {
                // A fling that ran into an end stops there.
                scroller.forceFinished(true);
            }
            lastScrollY = y;
            if (scroller.isFinished()) {
                justify();
            } else {
                invalidate();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = Math.round(event.getY() - lastTouchY);
                if (dy != 0) {
                    lastTouchY += dy;
                    doScroll(dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = Math.round(velocityTracker.getYVelocity());
                velocityTracker.recycle();
                velocityTracker = null;
                if (event.getAction() == MotionEvent.ACTION_UP
                        && Math.abs(velocity) > minFlingVelocity) {
                    lastScrollY = 0;
                    scroller.fling(0, 0, 0, velocity, 0, 0,
                            -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    invalidate();
                } else {
                    justify();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(getTextSizePx());
        int maxLength = adapter == null ? 0 : adapter.getMaximumLength();
        float labelWidth = label == null ? 0 : paint.measureText(label);
        int width = Math.round(maxLength * paint.measureText("0") + labelWidth)
                + getPaddingLeft() + getPaddingRight();
        int height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(
                resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        float textSize = getTextSizePx();
        float centerX = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        float centerY = getHeight() / 2f;
        int available = getWidth() - getPaddingLeft() - getPaddingRight();

        paint.setColor(COLOR_LINE);
        paint.setStrokeWidth(Math.max(1, textSize / 16));
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);

        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int half = getHeight() / itemHeight / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            if (i == 0 && label != null) {
                text = text + label;
            }
            paint.setTextSize(textSize);
            float textWidth = paint.measureText(text);
            if (textWidth > available && available > 0) {
                // Long rows are drawn smaller rather than cut off.
                paint.setTextSize(textSize * available / textWidth);
            }
            paint.setColor(i == 0 ? COLOR_CURRENT : COLOR_OTHER);
            float rowCenter = centerY + i * itemHeight + scrollingOffset;
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(text, centerX, rowCenter - (fm.ascent + fm.descent) / 2, paint);
        }
    }
}
