package com.bridatix.camera.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A single bar that fills to a fraction of its length, growing in steps when set.
 * Used for the phone's storage use.
 */
public class HistogramView extends View {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ratePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Filled fraction, 0 to 1. */
    private float progress;
    /** Fraction drawn so far while growing. */
    private float shown;
    /** Growth per frame in thousandths of the length. */
    private int animRate = 10;
    /** 0 horizontal (grows to the right), 1 vertical (grows upwards). */
    private int orientation;

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.LTGRAY);
        ratePaint.setColor(Color.rgb(0x2f, 0x8b, 0xf0));
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        shown = 0;
        invalidate();
    }

    /** Colour of the unfilled bar, e.g. "#DADBDF". */
    public void setRateBackgroundColor(String color) {
        backgroundPaint.setColor(Color.parseColor(color));
        invalidate();
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        invalidate();
    }

    public void setAnimRate(int animRate) {
        this.animRate = animRate;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, h, backgroundPaint);
        if (orientation == 0) {
            canvas.drawRect(0, 0, w * shown, h, ratePaint);
        } else {
            canvas.drawRect(0, h - h * shown, w, h, ratePaint);
        }
        if (shown < progress) {
            shown = Math.min(progress, shown + animRate / 1000f);
            postInvalidateOnAnimation();
        }
    }
}
