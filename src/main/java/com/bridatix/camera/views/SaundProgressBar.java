/*
 * A horizontal ProgressBar with a max of 100 that draws an indicator drawable above the bar. The
 * indicator is centred on the current progress position and labelled with the value.
 * setProgressIndicator makes room for it with top padding, and onDraw places it after the bar has
 * been drawn.
 */
package com.bridatix.camera.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal 0-100 bar with an indicator above the current position that shows the
 * percentage.
 */
public class SaundProgressBar extends ProgressBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable indicator;

    public SaundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** The indicator must have its bounds set; the bar leaves room above itself for it. */
    public void setProgressIndicator(Drawable indicator) {
        this.indicator = indicator;
        // The top padding equals the indicator's height so the bar is drawn below it; a null
        // indicator sets the padding back to 0.
        setPadding(getPaddingLeft(), indicator == null ? 0 : indicator.getBounds().height(),
                getPaddingRight(), getPaddingBottom());
        requestLayout();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicator == null) {
            return;
        }
        Rect bounds = indicator.getBounds();
        int barWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Example: a width of 300, no side padding, progress 50 and a 40 px indicator give 150 -
        // 20 = 130. The next line keeps x between 0 and 260, so the indicator stays inside the
        // view.
        float x = getPaddingLeft() + barWidth * getProgress() / (float) getMax() - bounds.width() / 2f;
        x = Math.max(0, Math.min(getWidth() - bounds.width(), x));
        canvas.save();
        canvas.translate(x, 0);
        indicator.draw(canvas);
        // The label is centred in the indicator; adding a third of the text size to the middle
        // puts the baseline roughly at the vertical centre.
        canvas.drawText(getProgress() + "%", bounds.width() / 2f, bounds.height() / 2f + textPaint.getTextSize() / 3, textPaint);
        canvas.restore();
    }
}
