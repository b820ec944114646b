/*
 * Draws a horizontally scrolling 24-hour timeline with a fixed center line and lets the user drag,
 * fling and pinch it to pick a date and time. The selected moment lives in mCalendar, while the
 * drawn position is split into mValue, a whole hour, and mMove, a pixel offset from that hour's
 * tick, with scaleUnit giving pixels per hour. Touch and Scroller updates change mMove,
 * changeMoveAndValue carries whole hours into mValue, and each onDraw turns the pair back into
 * hour, minute and second before painting ticks, labels and colored blocks for the list from
 * setTimeData. Listeners hear hour changes during movement and get the final calendar once a drag
 * or fling settles.
 */
package com.bridatix.camera.opengl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.R;
import com.bridatix.camera.utils.DateUtil;
import com.bridatix.camera.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Keeps all scroll, zoom and time state in plain fields that onTouchEvent, computeScroll and
 * onDraw read and write in turn.
 */
public class ScaleScrollView extends View {
    private static String TAG = ScaleScrollView.class.getSimpleName();

    private static final int TEXT_SIZE = 14;

    /**
     * Base pixel width of one hour before density and zoom; scaleUnit is this times mDensity times
     * perUnit.
     */
    private static final int ITEM_HALF_DIVIDER = 60;
    /**
     * Height in dp of the lower tick strip; lineTop sits this many density-scaled pixels above
     * lineBottom.
     */
    private static final int ITEM_MAX_HEIGHT = 10;
    private float mWidth;
    private float mHeight;
    /**
     * Last x seen from touch or from the Scroller; countMoveEnd resets it to 0 because a fling
     * starts at x 0.
     */
    private float mLastX;
    /**
     * Pixel distance from the tick of hour mValue to the center line; positive means the center
     * lies after that tick. changeMoveAndValue keeps its size below one scaleUnit.
     */
    private float mMove;
    /**
     * Fraction of an hour between the last passed tick and the center, from 0 up to 1, fed to
     * countMinAndSecond.
     */
    private float offsetPercent;

    /**
     * Hour of the reference tick drawn at i = 0; drawScaleLine folds it into 0..23, but between
     * draws it can leave that range, and notifyValueChange reports -1 and 24 as day changes.
     */
    private int mValue = 12;
    private int mLineDivider = ITEM_HALF_DIVIDER;

    /**
     * Recomputed on every drawScaleLine call: lineBottom is the bottom edge less padding, lineTop
     * the top of the lower ticks, lineTopBottom the top padding the upper ticks run to.
     */
    float lineBottom;
    float lineTop;
    float lineTopBottom;

    float textWidth = 0.0f;

    int gap = 12;

    int indexWidth = 4;
    int indexTitleWidth = 24;

    int indexTitleHight = 10;

    int shadow = 6;

    /**
     * Public switch read at ACTION_DOWN and in the midnight step of drawScaleLine; while it is
     * nonzero the day is not advanced when the center reaches hour 0.
     */
    public int flag = 0;

    /**
     * Pixel gap between minor ticks, scaleUnit / perUnitCount.
     */
    private float minUnitSize = 10f;
    /**
     * Minor ticks per hour; pinch zoom steps it through 10, 40, 60 and 360.
     */
    public int perUnitCount = 10;

    /**
     * Zoom multiplier of the hour width, derived from perUnitCount in refreshView.
     */
    public float perUnit = 1.0f;

    private float mDensity;
    private VelocityTracker mVelocityTracker;
    private Scroller mScroller;
    private int mMinVelocity;

    private Paint linePaint;
    private Paint bgColorPaint;
    private Paint alarmColorPaint;
    private Paint paceColorPaint;
    private TextPaint textPaint;
    private TextPaint dateAndTimePaint;
    private Paint middlePaint;

    /**
     * Pixels per hour at the current zoom.
     */
    private float scaleUnit;

    /**
     * Set after the day was advanced on reaching hour 0, so repeated redraws at hour 0 do not
     * advance it again; cleared once the hour is not 0.
     */
    private boolean isChange = false;

    /**
     * While false, drawScaleLine skips recomputing minute and second, so a clamped or snapped time
     * is not overwritten on the next frame; a negative offset sets it back to true.
     */
    public boolean isDraw = true;
    private boolean isNeedDrawableLeft;
    private boolean isNeedDrawableRight;

    /**
     * Set to 1 the first time drawScaleLine maps the center to hour 23 from a negative offset.
     */
    public int _isLoad = 0;

    private Calendar mCalendar;//中间时间
    private Calendar leftCalendar;//左侧可见时间
    private Calendar rightCalendar;//右侧可见时间

    private OnValueChangeListener mListener;

    /**
     * Vertical shift applied to record blocks, half the view height after layout.
     */
    private int videoTop = 70;
    /**
     * Y where the upper ticks start; onLayout picks 25 or 35 from the height.
     */
    private int topLine = 30;
    /**
     * Gesture state, one of NONE, DRAG or ZOOM.
     */
    private int mode = 0;
    final int NONE = 0;
    final int DRAG = 1;
    final int ZOOM = 2;
    float oldDist = 0F;

    private int hour;
    private int minute;
    private int second;
    /**
     * True from ACTION_DOWN until notifyChangeOver; while set, setCalendar drops outside times so
     * they do not fight the user's drag or fling.
     */
    private boolean isChangeFromInSide;

    public float zoomBase = 1f;
    public final float maxZoom = 1.5f;
    public final float minZoom = 1.0f;
    public float change = 2.0f;
    String dateStr;
    String timeStr;

    /**
     * Recorded segments painted as colored blocks; null or empty draws none.
     */
    private List<RecordTimeBean> data;

    /**
     * Builds the paints from color resources and the starting hour width: with density 2,
     * scaleUnit = 60 × 2 × 1 = 120 px and minUnitSize = 12 px.
     */
    public ScaleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(getContext());

        mDensity = getContext().getResources().getDisplayMetrics().density * 1.0f;
        mMinVelocity = ViewConfiguration.get(getContext())
                .getScaledMinimumFlingVelocity();

        // init draw tools
        // draw line
        linePaint = new Paint();
        linePaint.setStrokeWidth(2);
        linePaint.setColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.sd_line_color));

        // draw normal color
        bgColorPaint = new Paint();
        bgColorPaint.setStrokeWidth(2);
        bgColorPaint.setColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.sd_general_line_color));
        bgColorPaint.setAlpha(60);

        // draw alarm color
        alarmColorPaint = new Paint();
        alarmColorPaint.setStrokeWidth(2);
        alarmColorPaint.setColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.sd_move_line_color));
        alarmColorPaint.setAlpha(60);

        // draw pace color
        paceColorPaint = new Paint();
        paceColorPaint.setStrokeWidth(2);
        paceColorPaint.setColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.sd_face_line_color));
        paceColorPaint.setAlpha(60);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        //14 sp
        textPaint.setTextSize(TEXT_SIZE * mDensity);
        textPaint.setColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.sd_general_line_color));

        dateAndTimePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        //18 sp
        dateAndTimePaint.setTextSize(18 * mDensity);

        middlePaint = new Paint();

        scaleUnit = mLineDivider * mDensity * perUnit;
        minUnitSize = scaleUnit / perUnitCount;

        // All three start at now; setCalendar later replaces mCalendar with the caller's object.
        mCalendar = Calendar.getInstance();
        leftCalendar = Calendar.getInstance();
        rightCalendar = Calendar.getInstance();
        isDraw = true;
    }

    /**
     * Converts minute and second into a pixel offset past the hour tick; e.g. 30:00 with scaleUnit
     * 120 gives 1800 × 120 / 3600 = 60 px.
     */
    private void initOffSet() {
        mMove = (minute * 60 + second) * scaleUnit / 3600;
    }

    /**
     * Keeps a reference to the given Calendar, not a copy, so later set calls in drawScaleLine and
     * getTime change the caller's object too.
     */
    private void initDateAndTime(Calendar calendar) {
        this.mCalendar = calendar;
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
        mValue = hour;
        initOffSet();
    }

    /**
     * Applies an outside time only when no drag or fling is in progress; otherwise the call is
     * dropped, not queued.
     */
    public void setCalendar(Calendar calendar) {
        if (!isChangeFromInSide) {
            initDateAndTime(calendar);
            initOffSet();
            invalidate();
        }
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        mListener = listener;
    }

    public float getValue() {
        return mValue;
    }

    /**
     * Caches the size and derives the vertical layout; when height / 4 - 10 is exactly 30, topLine
     * keeps its previous value.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        mWidth = getWidth();
        mHeight = getHeight();
        videoTop = (int) (mHeight / 2);
        if (mHeight / 4 - 10 < 30) {
            topLine = 25;
        } else if (mHeight / 4 - 10 > 30) {
            topLine = 35;
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Draws the center marker first, then the ruler and record blocks over it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMiddleLine(canvas);
        drawScaleLine(canvas);
    }

    /**
     * Turns mValue and mMove into the hour, minute and second under the center line, handles day
     * rollover and the limit at the current time, then draws hour ticks outward from the center.
     */
    private void drawScaleLine(Canvas canvas) {
        canvas.save();
        isNeedDrawableLeft = true;
        isNeedDrawableRight = true;
        float startPostion = mWidth;

        lineBottom = mHeight - getPaddingBottom();
        lineTop = lineBottom - ITEM_MAX_HEIGHT * mDensity;
        lineTopBottom = getPaddingTop();

        // draw scroller line
        if (data != null && data.size() > 0) {
            // Record blocks are painted before any tick, so ticks and labels land over them.
            calulateDrawPosition(canvas);
        }

        // Folds the hour into 0..23; e.g. 25 becomes 1 and -1 becomes -1 + 24 = 23.
        if (mValue > 0) {
            mValue = mValue % 24;
        } else if (mValue < 0) {
            mValue = mValue % 24 + 24;
        }
        // A negative offset puts the center before the tick of mValue, so it falls in the previous
        // hour. With scaleUnit 120, mValue 5 and mMove -30 give hour 4 and offsetPercent 1 - 0.25
        // = 0.75, which is 04:45:00.
        if (mMove < 0) {
            isDraw = true;
            // Crossing back over midnight moves the date one day back; the check on the previous
            // hour keeps it from repeating on each frame once hour is already 23.
            if (mValue == 0 && hour != 23) {
                mCalendar.set(Calendar.DAY_OF_MONTH, mCalendar.get(Calendar.DAY_OF_MONTH) - 1);
            }
            hour = mValue - 1;
            if (hour == -1) {
                hour = 23;
                if (_isLoad == 0) {
                    _isLoad = 1;
                }
            }
            offsetPercent = 1 + (mMove / scaleUnit);
        } else if (mMove >= 0) {
            // E.g. mMove 60 with scaleUnit 120 gives 0.5, half past hour mValue.
            offsetPercent = (mMove / scaleUnit);
            hour = mValue;
            // At midnight, a center date on or after today's is clamped to 23:59:59 of that date
            // and the frame ends early; an earlier date moves forward one day instead.
            if (hour == 0 && !isChange) {
                Calendar cal = Calendar.getInstance();
                // getDay compares whole UTC days since the epoch.
                if (getDay(mCalendar) >= getDay(cal)) {
                    mCalendar.set(Calendar.HOUR_OF_DAY, 23);
                    mCalendar.set(Calendar.MINUTE, 59);
                    mCalendar.set(Calendar.SECOND, 59);
                    isDraw = false;
                    isChangeFromInSide = false;
                    // isChangeFromInSide was cleared just above so this call is not dropped; it
                    // resets the offset and asks for another draw.
                    setCalendar(mCalendar);
                    canvas.restore();
                    return;
                } else {
                    if (flag == 0 && getDay(mCalendar) < getDay(cal)) {
                        mCalendar.set(Calendar.DAY_OF_MONTH, mCalendar.get(Calendar.DAY_OF_MONTH) + 1);
                        isChange = true;
                    }
                }
            }

        }
        if (hour != 00) {
            isChange = false;
        }

        // When the center has moved past the current time, the else branch snaps it back to now
        // instead of drawing ticks.
        if (!isCurrentTime()) {
            if (isDraw) {
                countMinAndSecond(offsetPercent);
            }
            // center scroller
            for (int i = 0; ; i++) {

                // x-axis - start and normal scroller line
                float lineStartPosition = startPostion / 2 - mMove + i * scaleUnit;
                // Hour ticks run right from the center until one reaches the right padding; i = 0
                // is the tick of mValue at x = mWidth / 2 - mMove.
                if (isNeedDrawableRight) {
                    if (lineStartPosition + getPaddingRight() < mWidth) {
                        // 绘制长刻度
                        canvas.drawLine(lineStartPosition, lineTop - 5, lineStartPosition, lineBottom, linePaint);
                        canvas.drawLine(lineStartPosition, topLine, lineStartPosition, lineTopBottom, linePaint);
                        // Width of the hour label, used to center it on its tick.
                        textWidth = Layout.getDesiredWidth(int2Str(mValue + i), textPaint);
                        //绘制短刻度
                        for (int j = 0; j < perUnitCount; j++) {
                            // At 360 ticks per hour every sixth tick is one minute, so j / 6 is
                            // the minute; it is labelled HH:MM every fifth minute and MM
                            // otherwise. j = 0 is skipped because the hour tick and label cover
                            // it.
                            if (perUnitCount == 360 && j % 6 == 0) {
                                if (j > 0 && j < perUnitCount) {
                                    canvas.drawLine(lineStartPosition + minUnitSize * j, lineTop - 5, lineStartPosition + minUnitSize * j, lineBottom, linePaint);
                                    canvas.drawLine(lineStartPosition + minUnitSize * j, topLine, lineStartPosition + minUnitSize * j, lineTopBottom, linePaint);
                                    if ((j / 6) % 5 == 0) {
                                        canvas.drawText(int2Str4(mValue + i, j / 6), minUnitSize * j + lineStartPosition - 50, lineTop - 50, textPaint);
                                    } else {
                                        canvas.drawText(int2Str3(mValue + i, j / 6), minUnitSize * j + lineStartPosition - 20, lineTop - 50, textPaint);
                                    }
                                }
                            } else if (perUnitCount != 360 && j == perUnitCount / 2) {
                                // At 10, 40 or 60 ticks per hour the middle tick marks half past;
                                // it is drawn long and labelled HH:30 only when zoomed past 10
                                // ticks.
                                canvas.drawLine(lineStartPosition + minUnitSize * j, lineTop - 5, lineStartPosition + minUnitSize * j, lineBottom, linePaint);
                                canvas.drawLine(lineStartPosition + minUnitSize * j, topLine, lineStartPosition + minUnitSize * j, lineTopBottom, linePaint);
                                if (perUnitCount > 10) {
                                    canvas.drawText(int2Str2(mValue + i), minUnitSize * j + lineStartPosition - 35, lineTop - 50, textPaint);
                                }
                            } else {
                                // Remaining minor ticks are shorter: the lower one starts 10 px
                                // lower and the upper one ends 10 px higher than the long ticks.
                                canvas.drawLine(lineStartPosition + minUnitSize * j, lineTop + 5, lineStartPosition + minUnitSize * j, lineBottom, linePaint);
                                canvas.drawLine(lineStartPosition + minUnitSize * j, topLine - 10, lineStartPosition + minUnitSize * j, lineTopBottom, linePaint);
                            }
                        }
                        // Hour label above the lower ticks, e.g. "07:00" when mValue + i is 7.
                        canvas.drawText(int2Str(mValue + i), lineStartPosition - (textWidth / 2), lineTop - 50, textPaint);
                    } else {
                        isNeedDrawableRight = false;
                    }
                }

                // i = 0 is drawn only by the right pass, so the left pass begins one hour before
                // the reference tick.
                if (i > 0) {
                    // x_axis - left normal scroller line
                    lineStartPosition = startPostion / 2 - mMove - i * scaleUnit;
                    if (isNeedDrawableLeft) {
                        // The left side has no screen-edge test; it draws a fixed count of earlier
                        // hours, two when there are more than 20 ticks per hour and three
                        // otherwise.
                        if ((perUnitCount > 20 && i < 3) || (perUnitCount <= 20 && i < 4)) {
                            canvas.drawLine(lineStartPosition, lineTop - 5, lineStartPosition, lineBottom, linePaint);
                            canvas.drawLine(lineStartPosition, topLine, lineStartPosition, lineTopBottom, linePaint);
                            textWidth = Layout.getDesiredWidth(int2Str(mValue - i), textPaint);

                            for (int j = 0; j < perUnitCount; j++) {
                                if (perUnitCount == 360 && j % 6 == 0) {
                                    if (j > 0 && j < perUnitCount) {
                                        canvas.drawLine(lineStartPosition + minUnitSize * j, lineTop - 5, lineStartPosition + minUnitSize * j, lineBottom, linePaint);
                                        canvas.drawLine(lineStartPosition + minUnitSize * j, topLine, lineStartPosition + minUnitSize * j, lineTopBottom, linePaint);
                                        if ((j / 6) % 5 == 0) {
                                            canvas.drawText(int2Str4(mValue - i, j / 6), minUnitSize * j + lineStartPosition - 50, lineTop - 50, textPaint);
                                        } else {
                                            canvas.drawText(int2Str3(mValue - i, j / 6), minUnitSize * j + lineStartPosition - 20, lineTop - 50, textPaint);
                                        }
                                    }
                                } else if (perUnitCount != 360 && j == perUnitCount / 2) {
                                    canvas.drawLine(lineStartPosition + minUnitSize * j, lineTop - 5, lineStartPosition + minUnitSize * j, lineBottom, linePaint);
                                    canvas.drawLine(lineStartPosition + minUnitSize * j, topLine, lineStartPosition + minUnitSize * j, lineTopBottom, linePaint);
                                    if (perUnitCount > 10) {
                                        canvas.drawText(int2Str2(mValue - i), minUnitSize * j + lineStartPosition - 35, lineTop - 50, textPaint);
                                    }
                                } else {
                                    canvas.drawLine(lineStartPosition + minUnitSize * j, lineTop + 5, lineStartPosition + minUnitSize * j, lineBottom, linePaint);
                                    canvas.drawLine(lineStartPosition + minUnitSize * j, topLine - 10, lineStartPosition + minUnitSize * j, lineTopBottom, linePaint);
                                }
                            }
                            canvas.drawText(int2Str(mValue - i), lineStartPosition - (textWidth / 2), lineTop - 50, textPaint);
                        } else {
                            isNeedDrawableLeft = false;
                        }
                    }
                }

                // The loop ends once both sides have stopped.
                if (!isNeedDrawableLeft && !isNeedDrawableRight) {
                    break;
                }
            }
            // Pairs with the save at the top of the method; the early return and the else branch
            // restore as well.
            canvas.restore();
        } else {
            // Clearing isChangeFromInSide lets setCalendar apply even during a drag, so the view
            // is pulled back to now.
            isDraw = false;
            isChangeFromInSide = false;
            setCalendar(currentTime);
            canvas.restore();
        }
    }

    /**
     * Computes the time span from the center to each edge and stores the visible bounds in
     * leftCalendar and rightCalendar, then paints each segment. E.g. width 720 and scaleUnit 120
     * give 360 / 120 = 3 hours, so halfWidth is 10,800,000 ms.
     */
    private void calulateDrawPosition(Canvas canvas) {
        // 左右两边可见点
        long halfWidth = (long) (mWidth / 2 / scaleUnit * 3600 * 1000);//计算出中间到左边右边时间差
        long centerTime = mCalendar.getTimeInMillis();
        leftCalendar.setTimeInMillis(centerTime - halfWidth);//得到左边的时间
        rightCalendar.setTimeInMillis(centerTime + halfWidth);
        // Every segment is passed on; drawBgColor skips just those starting past the right edge.
        for (int index = 0; index < data.size(); index++) {
            RecordTimeBean videoFile = data.get(index);
            Calendar startTime = videoFile.startTime;
            Calendar endTime = videoFile.endTime;
            drawBgColor(canvas, startTime, endTime, index, videoFile.type);
        }
    }

    /**
     * 根据录像段的起止时间绘制背景色块
     *
     * @param canvas
     */
    public void drawBgColor(Canvas canvas, Calendar startTime, Calendar endTime, int index, int type) {
        // Positions may be negative or beyond the width; Canvas clips the part that falls off
        // screen.
        float startPositon = getPositionByTime(startTime);
        float endPositon = getPositionByTime(endTime);

        // 当只能看到从开始到结束的一部分时
        if (startPositon <= mWidth) {
            // The block reaches videoTop above the ticks; drawBgColorRect adds 50 px above and 80
            // px below.
            drawBgColorRect(startPositon, lineTop - videoTop - 20, endPositon, lineBottom - videoTop + 10, canvas, type);
        }
    }

    /**
     * 绘制可以看到的长方形
     *
     * @param startPoint  开始时间对应的横坐标
     * @param startTop    该段视频看得到的开始刻度上侧
     * @param endPoint    结束时间对应的横坐标
     * @param endBottom   该段视频看得到的结束刻度下侧
     * @param canvas      画布
     * @param mRecordType 录像类型
     */
    private void drawBgColorRect(float startPoint, float startTop, float endPoint, float endBottom,
                                 Canvas canvas, int mRecordType) {
        //按录像类型选择画笔
        if (mRecordType == -1) {
            // Type -1 uses the general color, 8 the alarm color and 3 the face color; any other
            // type draws nothing.
            canvas.drawRect(startPoint, startTop - 50, endPoint, endBottom + 80, bgColorPaint);
        } else if (mRecordType == 8) {
            canvas.drawRect(startPoint, startTop - 50, endPoint, endBottom + 80, alarmColorPaint);
        } else if (mRecordType == 3) {
            canvas.drawRect(startPoint, startTop - 50, endPoint, endBottom + 80, paceColorPaint);
        }
    }

    /**
     * Maps a time to x by its distance from the center time: x = mWidth / 2 - hoursBefore ×
     * scaleUnit. A time 30 minutes before the center with scaleUnit 120 lands 60 px left of
     * center; later times give a negative hoursBefore and land to the right.
     */
    public float getPositionByTime(Calendar calendar) {
        long centerTime = mCalendar.getTimeInMillis();
        long judgeTime = centerTime - calendar.getTimeInMillis();
        //求出给定时间与中间刻度的时间差，换算为横坐标
        if (judgeTime >= 0) {
            return (float) (mWidth / 2 - (judgeTime * 1.0 / 3600 / 1000) * (scaleUnit));
        } else {
            return (float) (mWidth / 2 - (judgeTime * 1.0 / 3600 / 1000) * (scaleUnit));
        }
    }

    /**
     * Stores the list reference without requesting a redraw, so it appears on the next draw.
     */
    public void setTimeData(List<RecordTimeBean> data) {
        this.data = data;
    }

    Calendar currentTime;

    /**
     * Returns true when the center time is later than now, as read from DateUtil.getCurrentDate,
     * and caches now in currentTime for drawScaleLine.
     */
    public boolean isCurrentTime() {
        Date date = DateUtil.getCurrentDate();
        currentTime = Calendar.getInstance();
        currentTime.setTime(date);
        int compare = currentTime.compareTo(mCalendar);
        return compare < 0;
    }

    /**
     * Draws the yyyy-MM-dd date left of center at y 50.
     */
    private void drawDateText(Canvas canvas) {
        dateStr = date2DateStr(mCalendar.getTime());
        textWidth = Layout.getDesiredWidth(dateStr, textPaint);
        canvas.drawText(dateStr, mWidth / 2 - textWidth - 35 * mDensity, 50, dateAndTimePaint);
    }

    /**
     * Writes the tracked hour, minute and second back into mCalendar before formatting, so calling
     * it changes the calendar; returns "yyyy-MM-dd HH:mm:ss".
     */
    public String getTime() {
        mCalendar.set(Calendar.HOUR_OF_DAY, hour);
        mCalendar.set(Calendar.MINUTE, minute);
        mCalendar.set(Calendar.SECOND, second);
        timeStr = date2timeStr(mCalendar.getTime());
        dateStr = date2DateStr(mCalendar.getTime());
        return dateStr + " " + timeStr;
    }

    public String getDate() {
        dateStr = date2DateStr(mCalendar.getTime());
        return dateStr;
    }

    /**
     * Converts a fraction of an hour into whole minutes and leftover seconds, storing both in
     * fields; e.g. 0.2525 is 909 s, so minute 15 and second 9.
     */
    public int[] countMinAndSecond(float data) {
        minute = (int) (3600 * data / 60);
        second = (int) (3600 * data % 60);
        return new int[]{minute, second};
    }

    /**
     * Drawn at full height at mWidth / 2, the point whose time is mCalendar.
     */
    private void drawMiddleLine(Canvas canvas) {

        canvas.save();

        middlePaint.setStrokeWidth(indexWidth);
        middlePaint.setColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.sd_scribed_line_color));

        // 绘制中间刻度线
        canvas.drawLine(mWidth / 2,  0, mWidth / 2, mHeight, middlePaint);
        canvas.restore();
    }

    /**
     * Returns false for up and cancel and true for every other action.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int currX = (int) event.getX();
        // One tracker is obtained on the first touch and reused afterwards.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }

        mVelocityTracker.addMovement(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // flag is reset at touch start only when the center is past hour 0.
                if (flag == 1 && hour > 0) {
                    flag = 0;
                }
                LogUtil.i(TAG, "mLastX : " + mLastX);
                // Stops a running fling so its computeScroll steps do not mix with the new drag.
                mScroller.forceFinished(true);
                mLastX = currX;
                // Blocks setCalendar until the gesture or its fling ends.
                isChangeFromInSide = true;
                if (event.getPointerCount() == 2) {
                    mode = ZOOM;
                } else if (event.getPointerCount() == 1) {
                    mode = DRAG;
                }
                break;
            // Only a DRAG ends here; otherwise control falls through to the cancel case, which
            // does the same work.
            case MotionEvent.ACTION_UP:
                if (mode == DRAG) {
                    // countMoveEnd zeroes mLastX before a fling starts, matching the Scroller's
                    // starting x of 0.
                    countMoveEnd();
                    countVelocityTracker(event);
                    return false;
                }
            case MotionEvent.ACTION_CANCEL:
                countMoveEnd();
                countVelocityTracker(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                // Each pinch step needs the finger gap to change by more than 30 px since the last
                // step; oldDist then moves to the new gap, so a long spread climbs several levels.
                // Spreading goes 10 → 40 → 60 → 360 ticks per hour, pinching walks back.
                if (mode == ZOOM) {
                    float newDist = caluDist(event);
                    float gapLenght = newDist - oldDist;
                    if (gapLenght != 0 && Math.abs(gapLenght) > 30) {
                        System.out.println("test:" + gapLenght);
                        if (gapLenght > 0) {//放大
                            if (perUnitCount == 10) {
                                change = 2;
                                perUnitCount = 40;
                            } else if (perUnitCount == 40) {
                                change = 1.5f;
                                perUnitCount = 60;
                            } else if (perUnitCount == 60) {
                                change = 6.0f;
                                perUnitCount = 360;
                            }
                            refreshView();
                        } else {//缩小
                            LogUtil.i(TAG, " 缩小ing");
                            if (perUnitCount == 360) {
                                change = 6f;
                                perUnitCount = 60;
                            } else if (perUnitCount == 60) {
                                change = 1.5f;
                                perUnitCount = 40;
                            } else if (perUnitCount == 40) {
                                change = 2.0f;
                                perUnitCount = 10;
                            }
                            refreshView();
                        }
                        oldDist = newDist;
                    }
                    break;

                } else {
                    if (mode == DRAG) {
                        LogUtil.i(TAG, "== 单指 == ");
                        // Moving the finger right makes dt negative, which lowers mMove and moves
                        // the center to an earlier time.
                        float dt = mLastX - currX;
                        mMove += dt;
                        changeMoveAndValue();
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The second finger starts a zoom only when the fingers are more than 10 px apart.
                if (caluDist(event) > 10f) {
                    mode = ZOOM;
                    oldDist = caluDist(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one finger stops both zoom and drag until the next ACTION_DOWN.
                mode = NONE;
                break;
        }

        // Keeps the next move's delta relative to this event.
        mLastX = currX;
        return true;
    }

    /**
     * Maps ticks per hour to the width multiplier: 10 → 1, 20 → 2, 40 → 4, 60 → 6, 360 → 36; other
     * counts keep the old multiplier. mMove keeps its pixel value and is then renormalised against
     * the new width.
     */
    public void refreshView() {
        if (perUnitCount == 10) {
            perUnit = 1;
        }
        if (perUnitCount == 20) {
            perUnit = 2;
        }
        if (perUnitCount == 40) {
            perUnit = 4;
        }
        if (perUnitCount == 60) {
            perUnit = 6;
        }
        if (perUnitCount == 360) {
            perUnit = 36;
        }
        scaleUnit = mLineDivider * mDensity * perUnit;
        LogUtil.i(TAG, "scaleUnit : " + scaleUnit);
        // The minor tick gap stays the same across zoom: with density 2 it is 120/10, 480/40,
        // 720/60 and 4320/360, each 12 px.
        minUnitSize = scaleUnit / perUnitCount;
        changeMoveAndValue();
    }

    /**
     * Distance between the first two pointers; the event must hold at least two.
     */
    public float caluDist(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Moves whole hours from mMove into mValue, truncating toward zero. With scaleUnit 120, mMove
     * 250 gives mValue + 2 and mMove 10; mMove -130 gives mValue - 1 and mMove -10. Any nonzero
     * mMove notifies and redraws even when no hour was carried.
     */
    private void changeMoveAndValue() {
        float tMove = mMove / scaleUnit;
        int tValue = (int) tMove;
        if (Math.abs(tMove) > 0) {
            mValue += tValue;
            mMove -= tValue * scaleUnit;
            notifyValueChange();
            postInvalidate();
        }
    }

    private void countVelocityTracker(MotionEvent event) {
        // Velocity in px per second, capped at 1500.
        mVelocityTracker.computeCurrentVelocity(1000, 1500f);  //初始滑动速度
        float xVelocity = mVelocityTracker.getXVelocity();
        LogUtil.i(TAG, "-- countVelocityTracker -- mMinVelocity : " + mMinVelocity + " , Math.abs(xVelocity) : " + Math.abs(xVelocity));
        // A fast enough release starts an unbounded fling from x 0; a slow one ends the gesture
        // now.
        if (Math.abs(xVelocity) > mMinVelocity) {
            LogUtil.i(TAG, "-- countVelocityTracker -- Math.abs(xVelocity) > mMinVelocity");
            mScroller.fling(0, 0, (int) xVelocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        } else {
            LogUtil.i(TAG, "-- countVelocityTracker -- notifyChangeOver");
            notifyChangeOver();
        }
    }

    /**
     * Reports the current hour and redraws; zeroing mLastX lets computeScroll measure fling steps
     * from the fling's origin.
     */
    private void countMoveEnd() {
        mLastX = 0;
        notifyValueChange();
        postInvalidate();
    }

    /**
     * Sends the raw mValue before drawScaleLine folds it, so -1 and 24 signal stepping past either
     * end of the day.
     */
    private void notifyValueChange() {
        if (mListener != null) {
            mListener.onValueChange(mValue);
        }
        if (mListener != null) {
            // -1 calls onAdvanceDay and 24 calls onRetreatDay.
            if (mValue == -1) {
                mListener.onAdvanceDay();
            } else if (mValue == 24) {
                mListener.onRetreatDay();
            }
        }
    }

    /**
     * Hands the final center calendar to the listener and reopens setCalendar to outside updates.
     */
    private void notifyChangeOver() {
        if (mListener != null) {
            mListener.onValueChangeEnd(mCalendar);
        }
        isChangeFromInSide = false;
    }

    /**
     * Runs while a fling is active; each step feeds the Scroller's x delta into mMove the same way
     * a drag does.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mScroller.computeScrollOffset()) {
            // The final step ends the gesture rather than applying one more delta.
            if (mScroller.getCurrX() == mScroller.getFinalX()) {
                countMoveEnd();
                notifyChangeOver();
            } else {
                int currX = mScroller.getCurrX();
                float dt = mLastX - currX;
                mMove += dt;
                changeMoveAndValue();
                mLastX = currX;
            }
        }

    }

    /**
     * Wraps any hour into 0..23 and formats it as HH:00; e.g. 25 → "01:00" and -1 → "23:00".
     */
    public String int2Str(int i) {
        if (i > 0) {
            i = i % 24;
        } else if (i < 0) {
            i = i % 24 + 24;
        }
        String item = String.valueOf(i);
        if (item.length() == 1) {
            item = "0" + item + ":00";
        } else if (item.length() == 2) {
            item += ":00";
        } else {
            item = "";
        }
        return item;
    }

    /**
     * Same wrapping as int2Str but formatted as HH:30, e.g. 7 → "07:30".
     */
    public String int2Str2(int i) {
        if (i > 0) {
            i = i % 24;
        } else if (i < 0) {
            i = i % 24 + 24;
        }
        String item = String.valueOf(i);
        if (item.length() == 1) {
            item = "0" + item + ":30";
        } else if (item.length() == 2) {
            item += ":30";
        } else {
            item = "";
        }
        return item;
    }

    //返回两位的分钟刻度描述，如 05
    public String int2Str3(int i, int j) {
        // Only the minute j is used; e.g. j 7 → "07".
        String m = String.valueOf(j);
        if (m.length() == 1) {
            m = "0" + m;
        } else {
            m = "" + m;
        }
        return m;
    }

    /**
     * Wraps the hour and zero-pads both parts, e.g. (13, 5) → "13:05" and (-1, 30) → "23:30".
     */
    public String int2Str4(int i, int j) {
        if (i > 0) {
            i = i % 24;
        } else if (i < 0) {
            i = i % 24 + 24;
        }
        String item = String.valueOf(i);
        String m = String.valueOf(j);
        if (item.length() == 1) {
            if (m.length() == 1)
                item = "0" + item + ":0" + m;
            else
                item = "0" + item + ":" + m;
        } else if (item.length() == 2) {
            if (m.length() == 1)
                item += ":0" + m;
            else
                item += ":" + m;
        } else {
            item = "";
        }
        return item;
    }

    /**
     * Whole days since the epoch on UTC boundaries, so two local times on the same local date can
     * give different values.
     */
    private long getDay(Calendar cal) {
        return cal.getTimeInMillis() / (3600 * 24 * 1000);
    }

    /**
     * Builds a new formatter on each call, using the default time zone.
     */
    public String date2DateStr(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    public String date2timeStr(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        return dateFormat.format(date);
    }

    /**
     * onValueChange fires during movement with the reference hour, onValueChangeEnd when a drag or
     * fling settles, and the day callbacks when the raw hour reaches 24 or -1.
     */
    public interface OnValueChangeListener {

        void onValueChange(float value);

        void onValueChangeEnd(Calendar calendar);

        void onRetreatDay();

        void onAdvanceDay();

    }
}
