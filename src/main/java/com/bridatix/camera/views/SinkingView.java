/*
 * Draws a round gauge. The fraction from setPercent fills the circle from the bottom with a water
 * colour, a ring is drawn over it, and the rounded percentage is written in the centre.
 */
package com.bridatix.camera.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round gauge filled with "water" up to the given fraction, with the percentage in its
 * centre. Used for the remaining 4G traffic.
 */
public class SinkingView extends View {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint waterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private float percent;

    public SinkingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(4);
        circlePaint.setColor(Color.rgb(0x2f, 0x8b, 0xf0));
        waterPaint.setColor(Color.rgb(0x6c, 0xb2, 0xf7));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Filled fraction, e.g. 0.1 for 30 of 300 MB left. */
    public void setPercent(float percent) {
        this.percent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius keeps 4 px clear of the shorter side so the 4 px ring stroke is not cut off
        // at the view's edge.
        float r = Math.min(cx, cy) - 4;
        clip.reset();
        clip.addCircle(cx, cy, r, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        // The water top moves from the circle's bottom (cy + r) at 0 to its top (cy - r) at 1; a
        // value of 0.5 puts it at the centre.
        float top = cy + r - 2 * r * percent;
        canvas.drawRect(0, top, getWidth(), getHeight(), waterPaint);
        // The clip is removed before the ring is drawn so the stroke is not trimmed to the circle.
        canvas.restore();
        canvas.drawCircle(cx, cy, r, circlePaint);
        textPaint.setTextSize(r / 2.5f);
        // Above half full, the centre text lies on water, so it switches to white; 0.125 shows 13%
        // after rounding.
        textPaint.setColor(percent > 0.5f ? Color.WHITE : Color.rgb(0x2f, 0x8b, 0xf0));
        canvas.drawText(Math.round(percent * 100) + "%", cx, cy + textPaint.getTextSize() / 3, textPaint);
    }
}
