/*
 * Zoom header for a ScrollView: the scroll view holds a vertical column whose first child is a
 * frame with the zoom picture behind the header view, followed by the content view.
 * pullHeaderToZoom grows the frame by the pull distance above its base height, and
 * smoothScrollToTop animates it back. mHeaderHeight is that shared base height, set by
 * setHeaderLayoutParams or read from the frame's measured height on the first pull.
 */
package com.bridatix.camera.pulltozoomview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Pull-to-zoom on a ScrollView: a header area (zoom picture behind the header view) above
 * the content view. The header follows the scroll at half speed (parallax).
 */
public class PullToZoomScrollViewEx extends PullToZoomBase<ScrollView> {
    private final LinearLayout mRootContainer;
    private final FrameLayout mHeaderContainer;
    private View mContentView;
    private int mHeaderHeight;

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRootContainer = new LinearLayout(context);
        mRootContainer.setOrientation(LinearLayout.VERTICAL);
        mHeaderContainer = new FrameLayout(context);
        mRootContainer.addView(mHeaderContainer);
        mRootView.addView(mRootContainer);
        // Lets a short content view still stretch the column to the scroll view's full height.
        mRootView.setFillViewport(true);
    }

    @Override
    protected ScrollView createRootView(Context context, AttributeSet attrs) {
        return new ScrollView(context, attrs) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                // With t = 100 the frame's content is shifted down 50 px, so the header moves at
                // half the scroll speed; t < 0 is skipped.
                if (isParallax() && mHeaderContainer != null && t >= 0) {
                    mHeaderContainer.scrollTo(0, -(int) (0.5 * t));
                }
            }
        };
    }

    /** Size of the header area, e.g. screen width by 9/16 of it. */
    public void setHeaderLayoutParams(LinearLayout.LayoutParams layoutParams) {
        mHeaderContainer.setLayoutParams(layoutParams);
        mHeaderHeight = layoutParams.height;
    }

    @Override
    public void setHeaderView(View headerView) {
        if (mHeaderView != null) {
            mHeaderContainer.removeView(mHeaderView);
        }
        mHeaderView = headerView;
        // Added after the zoom view, so the header is drawn on top of it.
        mHeaderContainer.addView(headerView);
    }

    @Override
    public void setZoomView(View zoomView) {
        if (mZoomView != null) {
            mHeaderContainer.removeView(mZoomView);
        }
        mZoomView = zoomView;
        // The zoom picture lies behind the header view.
        mHeaderContainer.addView(zoomView, 0);
    }

    public void setScrollContentView(View contentView) {
        if (mContentView != null) {
            mRootContainer.removeView(mContentView);
        }
        mContentView = contentView;
        // Placed after the header frame, so the content sits below the header.
        mRootContainer.addView(contentView);
    }

    @Override
    protected void pullHeaderToZoom(int newScrollValue) {
        // Covers a zero height or a MATCH_PARENT / WRAP_CONTENT height (negative constants) by
        // falling back to the laid-out height.
        if (mHeaderHeight <= 0) {
            mHeaderHeight = mHeaderContainer.getHeight();
        }
        ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
        // A pull of -120 on a 400 px base gives 520 px.
        lp.height = Math.abs(newScrollValue) + mHeaderHeight;
        mHeaderContainer.setLayoutParams(lp);
    }

    @Override
    protected void smoothScrollToTop() {
        final ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
        // Animates from the current pulled height back to the base height, writing each value into
        // the same params object.
        ValueAnimator animator = ValueAnimator.ofInt(lp.height, mHeaderHeight);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.height = (Integer) animation.getAnimatedValue();
                mHeaderContainer.setLayoutParams(lp);
            }
        });
        animator.start();
    }

    @Override
    protected boolean isReadyForPullStart() {
        // A pull may start only when the content is scrolled fully to the top.
        return mRootView.getScrollY() == 0;
    }
}
