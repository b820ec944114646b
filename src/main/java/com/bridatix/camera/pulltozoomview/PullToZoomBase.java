/*
 * Turns a downward pull, begun while the scrolling content sits at its top, into zoom steps for a
 * header picture inside a LinearLayout that wraps a subclass-created root view.
 * onInterceptTouchEvent decides when a pull starts and then takes the rest of the gesture from the
 * children; onTouchEvent converts finger travel into a negative, friction-scaled value for
 * pullHeaderToZoom and the listener, and on release calls smoothScrollToTop and onPullZoomEnd.
 * Both handlers share the drag flags and start coordinates, so a DOWN must be seen first to set
 * the origin. Subclasses supply the root view, header and zoom views, the ready test and the zoom
 * and reset steps.
 */
package com.bridatix.camera.pulltozoomview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A layout whose zoom view (a header picture) grows while the content, scrolled to its top,
 * is pulled further down, and springs back when released.
 */
public abstract class PullToZoomBase<T extends View> extends LinearLayout implements IPullToZoom<T> {
    /** Pull distance is divided by this, so the picture grows slower than the finger moves. */
    private static final float FRICTION = 2.0f;

    /**
     * Built by createRootView in the constructor and added filling this layout.
     */
    protected T mRootView;
    protected View mHeaderView;
    protected View mZoomView;

    /**
     * With zoom disabled or the header hidden, both touch handlers return false at once and
     * children get every event.
     */
    private boolean isZoomEnabled = true;
    private boolean isParallax = true;
    /**
     * Set on each drag move and cleared on release; isZooming reports it.
     */
    private boolean isZooming = false;
    private boolean isHideHeader = false;

    /**
     * Smallest move, in pixels for this display, that counts as a drag rather than a tap.
     */
    private final int mTouchSlop;
    /**
     * True from the first qualifying move until UP or CANCEL; while true this layout intercepts
     * every event.
     */
    private boolean mIsBeingDragged = false;
    private float mLastMotionY;
    /**
     * Finger y at DOWN; the zoom amount is measured from here, not from where the drag was
     * detected.
     */
    private float mInitialMotionY;
    /**
     * Finger x at DOWN, used only to check that the move is more vertical than horizontal.
     */
    private float mInitialMotionX;
    private OnPullZoomListener onPullZoomListener;

    public interface OnPullZoomListener {
        /** Pulled distance in pixels, as a negative number. */
        void onPullZooming(int newScrollValue);

        void onPullZoomEnd();
    }

    public PullToZoomBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(android.view.Gravity.CENTER);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Runs inside this constructor, before a subclass's own field initializers, so
        // createRootView must not rely on the subclass's fields.
        mRootView = createRootView(context, attrs);
        addView(mRootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Creates the scrolling view that holds the header and the content. */
    protected abstract T createRootView(Context context, AttributeSet attrs);

    /** Grows the zoom view for a pull of the given (negative) distance. */
    protected abstract void pullHeaderToZoom(int newScrollValue);

    /** Animates the zoom view back to its resting size. */
    protected abstract void smoothScrollToTop();

    /** True when the content is at its top, so a downward pull zooms. */
    protected abstract boolean isReadyForPullStart();

    public void setOnPullZoomListener(OnPullZoomListener onPullZoomListener) {
        this.onPullZoomListener = onPullZoomListener;
    }

    public abstract void setHeaderView(View headerView);

    public abstract void setZoomView(View zoomView);

    /** The app sets its views from code, so there are no XML attributes to read. */
    @Override
    public void handleStyledAttributes(TypedArray ta) {
    }

    @Override
    public T getPullRootView() {
        return mRootView;
    }

    @Override
    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public View getZoomView() {
        return mZoomView;
    }

    @Override
    public boolean isPullToZoomEnabled() {
        return isZoomEnabled;
    }

    @Override
    public boolean isHideHeader() {
        return isHideHeader;
    }

    @Override
    public boolean isParallax() {
        return isParallax;
    }

    @Override
    public boolean isZooming() {
        return isZooming;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isPullToZoomEnabled() || isHideHeader()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        // Once a drag has started, every later event goes to this layout's onTouchEvent instead of
        // the children.
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (isReadyForPullStart()) {
                    float y = event.getY();
                    float diff = y - mLastMotionY;
                    float absDiff = Math.abs(diff);
                    // A drag starts only when the finger has moved more than the slop vertically,
                    // more vertically than horizontally, and downward. Example with a slop of 16:
                    // DOWN at (50, 100) and MOVE to (60, 130) give diff 30, above 16 and above 10,
                    // so the drag begins; a MOVE to (60, 90) is upward and does not.
                    if (absDiff > mTouchSlop && absDiff > Math.abs(event.getX() - mInitialMotionX) && diff >= 1f) {
                        mLastMotionY = y;
                        mIsBeingDragged = true;
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPullStart()) {
                    // The origin is only recorded when the content is already at its top.
                    mLastMotionY = mInitialMotionY = event.getY();
                    mInitialMotionX = event.getX();
                    mIsBeingDragged = false;
                }
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPullToZoomEnabled() || isHideHeader()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true claims the gesture when no child took the DOWN, so later MOVE
                // events reach this method.
                if (isReadyForPullStart()) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    mLastMotionY = event.getY();
                    // Example: DOWN at y 100 and finger now at y 300 give min(100 - 300, 0) =
                    // -200, divided by FRICTION gives -100. A finger above the start gives a
                    // positive difference that min clamps to 0.
                    int newScrollValue = Math.round(Math.min(mInitialMotionY - mLastMotionY, 0) / FRICTION);
                    pullHeaderToZoom(newScrollValue);
                    if (onPullZoomListener != null) {
                        onPullZoomListener.onPullZooming(newScrollValue);
                    }
                    // Set even when the value is 0, so a release after any drag move still springs
                    // back.
                    isZooming = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // A drag released before any move reached this method skips the reset and the
                    // end callback but still consumes the event.
                    if (isZooming()) {
                        smoothScrollToTop();
                        if (onPullZoomListener != null) {
                            onPullZoomListener.onPullZoomEnd();
                        }
                        isZooming = false;
                        return true;
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }
}
