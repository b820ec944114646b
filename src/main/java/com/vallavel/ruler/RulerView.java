/*
 * Draws a time ruler in which the time under the centre line is currentTimeMillis and the view's
 * width covers visibleSpan milliseconds. onDraw turns times into x positions from those two values
 * alone, so any change to either only needs invalidate(). Touch events feed a pinch detector that
 * calls scaleBy, and a drag path that calls moveTo. moveTo clamps the time to the present and
 * compares day starts to report crossing midnight. During a drag the listener gets
 * onDragBar(true), then onBarMoving for each step, then onDragBar(false), followed by isMaxTime if
 * the last step hit the present or onBarMoveFinish otherwise. Setting the time from code moves the
 * line without any callback.
 */
package com.vallavel.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import com.vallavel.ruler.bean.OnBarMoveListener;
import com.vallavel.ruler.bean.TimeSlot;
import com.vallavel.ruler.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Replacement for the app-local ruler module: a horizontal time ruler. The time under the
 * centre line is {@link #getCurrentTimeMillis()}; recorded slots are drawn as bars. Dragging
 * moves the time (never past the present), pinching changes the visible span between
 * 10 minutes and 24 hours, and the moves are reported through {@link OnBarMoveListener}.
 */
public class RulerView extends View {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    // 可见时间范围: 最大缩放时 10 分钟, 最小缩放时 24 小时
    private static final long MIN_SPAN = 10 * MINUTE;
    private static final long MAX_SPAN = DAY;

    // 刻度间隔 {小刻度, 带文字的大刻度}
    private static final long[][] TICKS = {
            {MINUTE, 5 * MINUTE},
            {5 * MINUTE, 30 * MINUTE},
            {10 * MINUTE, HOUR},
            {30 * MINUTE, 2 * HOUR},
            {HOUR, 4 * HOUR}
    };

    private final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint slotPaint = new Paint();
    private final Paint centrePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Locale.US keeps label digits the same in every locale. The formats use the default time
     * zone, matching the offset used to align ticks.
     */
    private final SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm", Locale.US);
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("MM-dd", Locale.US);
    /**
     * Screen density, used to turn dp distances (tick spacing, stroke widths, label inset) into
     * pixels.
     */
    private final float density;
    /**
     * Finger travel, in pixels, below which a press does not yet start a drag.
     */
    private final int touchSlop;
    private final ScaleGestureDetector scaleDetector;

    private long currentTimeMillis;
    // 当前时间所在那一天的 0 点, 跨天时回调 onMoveExceedStartTime / onMoveExceedEndTime
    private long currentDayStart;
    // 宽度对应的时间 (毫秒)
    private long visibleSpan = 2 * HOUR;
    /**
     * Shared with the caller (see setVedioTimeSlot); onDraw reads it on every frame.
     */
    private List<TimeSlot> vedioTimeSlot = new ArrayList<>();
    private OnBarMoveListener onBarMoveListener;

    private float downX;
    private float lastX;
    private boolean dragging;
    // 本次手势不再移动时间轴 (双指缩放或 closeMove)
    private boolean ignoreMove;
    // 拖动被限制在当前时间
    private boolean reachedMaxTime;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scalePaint.setColor(0xFF999999);
        scalePaint.setStrokeWidth(density);
        textPaint.setColor(0xFF666666);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        slotPaint.setColor(0x8833A6FF);
        centrePaint.setColor(0xFFFF4040);
        centrePaint.setStrokeWidth(2 * density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleBy(detector.getScaleFactor());
                return true;
            }
        });
        // Starts at the present, which is the latest time a drag can reach.
        setCurrentTimeMillis(System.currentTimeMillis());
    }

    public long getCurrentTimeMillis() {
        return currentTimeMillis;
    }

    /**
     * Moves the centre line to the given time without calling the listener.
     */
    public void setCurrentTimeMillis(long currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
        // The day start is refreshed here too, so the next drag compares against the day of the
        // new time and does not report a day change for this jump.
        currentDayStart = DateUtils.getTodayStart(currentTimeMillis);
        invalidate();
    }

    public List<TimeSlot> getVedioTimeSlot() {
        return vedioTimeSlot;
    }

    /**
     * The list is kept, not copied: the callers clear and refill the same list and set it again.
     */
    public void setVedioTimeSlot(List<TimeSlot> vedioTimeSlot) {
        this.vedioTimeSlot = vedioTimeSlot;
        invalidate();
    }

    public void setOnBarMoveListener(OnBarMoveListener onBarMoveListener) {
        this.onBarMoveListener = onBarMoveListener;
    }

    /**
     * Ends a drag in progress; the rest of that gesture no longer moves the ruler or calls back.
     */
    public void closeMove() {
        // Because dragging is already false, the UP that ends the gesture then sends neither
        // onDragBar(false) nor a finish callback.
        dragging = false;
        ignoreMove = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0) {
            return;
        }
        canvas.drawColor(0xFFF5F5F5);
        float centreX = width / 2f;
        // For example, a width of 1080 px and the default 2-hour span give 0.00015 px per ms. Each
        // half of the view then covers 540 / 0.00015 = 3,600,000 ms, one hour either side of the
        // centre.
        float pxPerMs = width / (float) visibleSpan;
        long leftTime = currentTimeMillis - (long) (centreX / pxPerMs);
        long rightTime = currentTimeMillis + (long) (centreX / pxPerMs);

        // 录像时间段
        float slotTop = height * 0.4f;
        float slotBottom = height * 0.7f;
        List<TimeSlot> slots = vedioTimeSlot;
        if (slots != null) {
            for (int i = 0; i < slots.size(); i++) {
                TimeSlot slot = slots.get(i);
                // Slots wholly outside the visible range are skipped; the rest are clipped to the
                // view's edges.
                if (slot.getSlotEndTime() < leftTime || slot.getSlotStartTime() > rightTime) {
                    continue;
                }
                float left = centreX + (slot.getSlotStartTime() - currentTimeMillis) * pxPerMs;
                float right = centreX + (slot.getSlotEndTime() - currentTimeMillis) * pxPerMs;
                canvas.drawRect(Math.max(left, 0), slotTop, Math.min(right, width), slotBottom, slotPaint);
            }
        }

        // 刻度: 按本地时间对齐
        long[] tick = TICKS[TICKS.length - 1];
        // TICKS runs from finest to coarsest, and the first pair whose minor ticks are at least 6
        // dp apart and labels at least 50 dp apart is used. The coarsest pair is kept when none
        // fits. With density 3 in the example above, 1-minute ticks are 9 px apart (under 18), so
        // 5-minute ticks with 30-minute labels are chosen (45 px and 270 px apart).
        for (long[] candidate : TICKS) {
            if (candidate[0] * pxPerMs >= 6 * density && candidate[1] * pxPerMs >= 50 * density) {
                tick = candidate;
                break;
            }
        }
        long offset = TimeZone.getDefault().getOffset(leftTime);
        // Rounds leftTime down to a whole minor tick in local time and converts back, so ticks
        // fall on local clock marks. For example, a UTC offset of 8 hours is added before dividing
        // and subtracted after multiplying.
        long first = (leftTime + offset) / tick[0] * tick[0] - offset;
        canvas.drawLine(0, 0, width, 0, scalePaint);
        for (long t = first; t <= rightTime; t += tick[0]) {
            float x = centreX + (t - currentTimeMillis) * pxPerMs;
            long local = t + offset;
            // A local time on a whole major interval gets a long tick and a label; at local
            // midnight the label shows the date instead of the hour.
            if (local % tick[1] == 0) {
                canvas.drawLine(x, 0, x, height * 0.3f, scalePaint);
                String label = local % DAY == 0 ? dayFormat.format(t) : hourFormat.format(t);
                canvas.drawText(label, x, height - 4 * density, textPaint);
            } else {
                canvas.drawLine(x, 0, x, height * 0.15f, scalePaint);
            }
        }

        // 中线
        canvas.drawLine(centreX, 0, centreX, height, centrePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The pinch detector sees every event first; scaling and dragging are then told apart
        // through ignoreMove.
        scaleDetector.onTouchEvent(event);
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                lastX = x;
                dragging = false;
                ignoreMove = false;
                if (getParent() != null) {
                    // Stops scrolling parents from taking over horizontal drags on the ruler.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // 双指缩放, 本次手势不再拖动
                ignoreMove = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ignoreMove) {
                    break;
                }
                if (!dragging) {
                    if (Math.abs(x - downX) < touchSlop) {
                        break;
                    }
                    dragging = true;
                    // lastX restarts at the point where the slop was crossed, so the slop distance
                    // itself does not jump the time.
                    lastX = x;
                    reachedMaxTime = false;
                    if (onBarMoveListener != null) {
                        onBarMoveListener.onDragBar(true, currentTimeMillis);
                    }
                }
                float dx = x - lastX;
                lastX = x;
                if (dx != 0) {
                    // Pixels become time at visibleSpan per view width, and moving the finger
                    // right shows earlier times. For example, with a width of 1080 px, a 2-hour
                    // span and dx of 54 px: 54 × 7,200,000 / 1080 = 360,000 ms, so the time moves
                    // six minutes back.
                    moveTo(currentTimeMillis - (long) (dx * visibleSpan / getWidth()));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release with no drag, such as a tap or a pinch, calls no listener.
                if (dragging) {
                    dragging = false;
                    if (onBarMoveListener != null) {
                        onBarMoveListener.onDragBar(false, currentTimeMillis);
                        if (reachedMaxTime) {
                            onBarMoveListener.isMaxTime(currentTimeMillis);
                        } else {
                            onBarMoveListener.onBarMoveFinish(currentTimeMillis);
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Drag step: the time stops at the present; crossing midnight reports the day change.
     */
    private void moveTo(long time) {
        long now = System.currentTimeMillis();
        // Recomputed on each step, so only the last step decides whether release reports
        // isMaxTime.
        reachedMaxTime = time >= now;
        currentTimeMillis = reachedMaxTime ? now : time;
        long dayStart = DateUtils.getTodayStart(currentTimeMillis);
        long lastDayStart = currentDayStart;
        currentDayStart = dayStart;
        invalidate();
        if (onBarMoveListener == null) {
            return;
        }
        // Each step that changes the day start gives one callback, even a step that jumps over
        // several days. Moving back gives onMoveExceedStartTime.
        if (dayStart < lastDayStart) {
            onBarMoveListener.onMoveExceedStartTime();
        } else if (dayStart > lastDayStart) {
            onBarMoveListener.onMoveExceedEndTime();
        }
        onBarMoveListener.onBarMoving(currentTimeMillis);
    }

    private void scaleBy(float factor) {
        // A factor above 1 (fingers spreading) shortens the span, which zooms in around the centre
        // line while its time stays put.
        long span = (long) (visibleSpan / factor);
        if (span <= MIN_SPAN) {
            span = MIN_SPAN;
            // The limit callbacks fire only on the step that first reaches a limit, not while the
            // span stays there. For example, a 15-minute span scaled by 2 gives 7.5 minutes, which
            // is clamped to 10 minutes, and onMaxScale is called once.
            if (visibleSpan != MIN_SPAN && onBarMoveListener != null) {
                onBarMoveListener.onMaxScale();
            }
        } else if (span >= MAX_SPAN) {
            span = MAX_SPAN;
            if (visibleSpan != MAX_SPAN && onBarMoveListener != null) {
                onBarMoveListener.onMinScale();
            }
        }
        visibleSpan = span;
        invalidate();
    }
}
