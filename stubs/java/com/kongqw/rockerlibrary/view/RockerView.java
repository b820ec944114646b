// Replacement for the AndroidRocker library (com.kongqw.rockerlibrary): only the members this app
// calls.
package com.kongqw.rockerlibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A joystick: a round pad with a knob that follows the finger. While the knob is held away from
 * the centre, the listener is told its direction.
 */
public class RockerView extends View {
    /** Part of the pad radius around the centre in which no direction is given. */
    private static final float DEAD_ZONE = 0.25f;

    public enum CallBackMode {
        /** The direction is reported on every move. */
        CALL_BACK_MODE_MOVE,
        /** The direction is reported only when it changes. */
        CALL_BACK_MODE_STATE_CHANGE
    }

    public enum DirectionMode {
        /** Four directions, each a 90 degree sector centred on an axis (up, down, left, right). */
        DIRECTION_4_ROTATE_45
    }

    public enum Direction {
        DIRECTION_LEFT,
        DIRECTION_RIGHT,
        DIRECTION_UP,
        DIRECTION_DOWN
    }

    public interface OnShakeListener {
        /** The finger touched the pad. */
        void onStart();

        void direction(Direction direction);

        /** The finger left the pad. */
        void onFinish();
    }

    private final Paint mPadPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mKnobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CallBackMode mCallBackMode = CallBackMode.CALL_BACK_MODE_MOVE;
    private OnShakeListener mOnShakeListener;
    private Direction mLastDirection;
    private float mKnobX;
    private float mKnobY;
    private boolean mTouching;

    public RockerView(Context context) {
        this(context, null);
    }

    public RockerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RockerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPadPaint.setColor(0x33000000);
        mKnobPaint.setColor(0x88FFFFFF);
    }

    public void setCallBackMode(CallBackMode mode) {
        mCallBackMode = mode;
    }

    public void setOnShakeListener(DirectionMode directionMode, OnShakeListener listener) {
        mOnShakeListener = listener;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        canvas.drawCircle(cx, cy, r, mPadPaint);
        float knobX = mTouching ? mKnobX : cx;
        float knobY = mTouching ? mKnobY : cy;
        canvas.drawCircle(knobX, knobY, r / 3, mKnobPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouching = true;
                mLastDirection = null;
                if (mOnShakeListener != null) {
                    mOnShakeListener.onStart();
                }
                moveKnob(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveKnob(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                mLastDirection = null;
                invalidate();
                if (mOnShakeListener != null) {
                    mOnShakeListener.onFinish();
                }
                return true;
            default:
                return true;
        }
    }

    /** Puts the knob under the finger, kept inside the pad, and reports its direction. */
    private void moveKnob(float x, float y) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        float dx = x - cx;
        float dy = y - cy;
        float distance = (float) Math.hypot(dx, dy);
        if (distance > r && distance > 0) {
            dx = dx * r / distance;
            dy = dy * r / distance;
        }
        mKnobX = cx + dx;
        mKnobY = cy + dy;
        invalidate();

        if (distance < r * DEAD_ZONE) {
            mLastDirection = null;
            return;
        }
        Direction direction;
        if (Math.abs(dx) > Math.abs(dy)) {
            direction = dx > 0 ? Direction.DIRECTION_RIGHT : Direction.DIRECTION_LEFT;
        } else {
            direction = dy > 0 ? Direction.DIRECTION_DOWN : Direction.DIRECTION_UP;
        }
        if (mCallBackMode == CallBackMode.CALL_BACK_MODE_STATE_CHANGE && direction == mLastDirection) {
            return;
        }
        mLastDirection = direction;
        if (mOnShakeListener != null) {
            mOnShakeListener.direction(direction);
        }
    }
}
