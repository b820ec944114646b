/*
 * Lays out a content view and a menu view just past the right edge, and reveals the menu by
 * scrolling the whole layout horizontally. onInterceptTouchEvent takes the gesture once it moves
 * sideways beyond the touch slop, onTouchEvent drags the scroll between 0 and the menu width, and
 * on release one of two Scrollers animates it fully open or closed, stepped frame by frame by
 * computeScroll.
 */
package com.bridatix.camera.views;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * A list row whose content slides left to uncover a menu (e.g. a delete button) on its
 * right. A swipe past half the menu width opens it; anything less closes it again.
 */
public class CommItemLayout extends FrameLayout {
    private final View contentView;
    private final View menuView;
    private final Scroller openScroller;
    private final Scroller closeScroller;
    private final int touchSlop;
    /**
     * X of the last touch seen; each drag step is measured from it, and it is reset on down and
     * after every move.
     */
    private float downX;

    /**
     * @param closeInterpolator used when the menu closes; null for the default
     * @param openInterpolator  used when the menu opens; null for the default
     */
    public CommItemLayout(View contentView, View menuView, Interpolator closeInterpolator, Interpolator openInterpolator) {
        super(contentView.getContext());
        this.contentView = contentView;
        this.menuView = menuView;
        this.openScroller = new Scroller(getContext(), openInterpolator);
        this.closeScroller = new Scroller(getContext(), closeInterpolator);
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        contentView.layout(0, 0, width, height);
        // The menu sits just outside the right edge until the row is scrolled.
        menuView.layout(width, 0, width + menuView.getMeasuredWidth(), height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int menuWidth = menuView.getWidth();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A new drag stops any running animation so it does not fight the finger.
                openScroller.forceFinished(true);
                closeScroller.forceFinished(true);
                // A finger moving left gives a positive dx, which opens further; e.g. last x 300,
                // now 280 gives 20.
                int dx = (int) (downX - ev.getX());
                downX = ev.getX();
                // E.g. scroll 110, dx 20, menu 120 gives 120, never past fully open or below
                // closed.
                scrollTo(Math.max(0, Math.min(menuWidth, getScrollX() + dx)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                openScroller.forceFinished(true);
                closeScroller.forceFinished(true);
                // E.g. menu 120: scroll 70 is past 60 and opens by 50 more; scroll 60 closes.
                if (getScrollX() > menuWidth / 2) {
                    openScroller.startScroll(getScrollX(), 0, menuWidth - getScrollX(), 0, 250);
                } else {
                    closeScroller.startScroll(getScrollX(), 0, -getScrollX(), 0, 250);
                }
                // Schedules a frame so computeScroll starts stepping the chosen scroller.
                postInvalidateOnAnimation();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public void computeScroll() {
        // Both scrollers were stopped before one started, so at most one runs; once the open one
        // is done the close one is checked, whose finished state stops the loop.
        Scroller scroller = !openScroller.isFinished() ? openScroller : closeScroller;
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }
}
