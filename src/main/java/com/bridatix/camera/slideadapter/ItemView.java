package com.bridatix.camera.slideadapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Holder of one SlideAdapter row. When the row has menus it slides sideways: a swipe past
 * half a menu's width opens that menu, anything less closes it.
 */
public class ItemView extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final HorizontalScrollView slideView;
    private final View contentView;
    private final int leftMenuWidth;
    private final int rightMenuWidth;
    private SlideLayoutListener slideLayoutListener;

    /**
     * @param itemView       the row; a HorizontalScrollView when the row has menus
     * @param contentView    the part that shows the item
     * @param leftMenuWidth  width of the left menu in pixels (0 for none)
     * @param rightMenuWidth width of the right menu in pixels (0 for none)
     */
    ItemView(View itemView, View contentView, int leftMenuWidth, int rightMenuWidth) {
        super(itemView);
        this.contentView = contentView;
        this.leftMenuWidth = leftMenuWidth;
        this.rightMenuWidth = rightMenuWidth;
        if (leftMenuWidth > 0 || rightMenuWidth > 0) {
            slideView = (HorizontalScrollView) itemView;
            slideView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The scroll view handles the lift first, then the row settles.
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        slideView.post(new Runnable() {
                            @Override
                            public void run() {
                                snap();
                            }
                        });
                    }
                    return false;
                }
            });
        } else {
            slideView = null;
        }
    }

    /** Shows the content with no menu open. */
    void reset() {
        if (slideView != null) {
            slideView.post(new Runnable() {
                @Override
                public void run() {
                    slideView.scrollTo(leftMenuWidth, 0);
                }
            });
        }
    }

    private void snap() {
        int x = slideView.getScrollX();
        if (rightMenuWidth > 0 && x > leftMenuWidth + rightMenuWidth / 2) {
            slideView.smoothScrollTo(leftMenuWidth + rightMenuWidth, 0);
            if (slideLayoutListener != null) {
                slideLayoutListener.onRightItemOpened();
            }
        } else if (leftMenuWidth > 0 && x < leftMenuWidth / 2) {
            slideView.smoothScrollTo(0, 0);
            if (slideLayoutListener != null) {
                slideLayoutListener.onLeftItemOpened();
            }
        } else {
            closeMenu();
        }
    }

    /** Slides the row back so no menu shows. */
    public void closeMenu() {
        if (slideView != null) {
            slideView.smoothScrollTo(leftMenuWidth, 0);
            if (slideLayoutListener != null) {
                slideLayoutListener.onItemColosed();
            }
        }
    }

    public void setSlideLayoutListener(SlideLayoutListener slideLayoutListener) {
        this.slideLayoutListener = slideLayoutListener;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public void setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
    }

    public void setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
    }

    public void setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
    }

    /** A local picture (e.g. the device's saved cover), cropped to fill; not cached, as the file may be rewritten. */
    public void setImageUrl(int viewId, String path, Fragment fragment) {
        ImageView iv = getView(viewId);
        Glide.with(fragment).load(path)
                .apply(new RequestOptions().centerCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(iv);
    }

    /** A server picture shown as it comes. */
    public void setImageUrlNoCrop(int viewId, String url, Context context) {
        ImageView iv = getView(viewId);
        Glide.with(context).load(url).into(iv);
    }

    /** VISIBLE or GONE. */
    public void setVisibility(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** VISIBLE or INVISIBLE: a hidden menu entry keeps its place. */
    public void setLinearVisibility(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** VISIBLE or GONE: a hidden menu entry gives up its place. */
    public void setLinearVisibilityG(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Click on the row's content. */
    public void setOnClickListener(View.OnClickListener listener) {
        contentView.setOnClickListener(listener);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
