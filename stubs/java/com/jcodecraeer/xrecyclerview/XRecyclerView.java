// Replacement for the XRecyclerView library (pull to refresh, load more): only the members this
// app calls.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A RecyclerView that asks its LoadingListener to refresh when the list is pulled down from the
 * top, and to load more when it comes to rest with the last item shown. It shows no header or
 * footer views.
 */
public class XRecyclerView extends RecyclerView {
    /** How far, in dp, the list must be pulled down from the top to refresh. */
    private static final float PULL_TO_REFRESH_DP = 60;

    private LoadingListener mLoadingListener;
    private boolean mLoadingMoreEnabled = true;
    private boolean mNoMore = false;
    private boolean mRefreshing = false;
    private boolean mLoadingMore = false;

    private float mDownY;
    private boolean mDownAtTop;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    /** Picks the refresh spinner's style; there is no spinner here, so it has no effect. */
    public void setRefreshProgressStyle(int style) {
    }

    /** Picks the load-more spinner's style; there is no spinner here, so it has no effect. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
    }

    /** With noMore set, reaching the end asks for nothing more. Ends a load-more in progress. */
    public void setNoMore(boolean noMore) {
        mLoadingMore = false;
        mNoMore = noMore;
    }

    /** Ends a refresh, so the next pull can start another. */
    public void refreshComplete() {
        mRefreshing = false;
    }

    /** Ends a load-more, so reaching the end can start another. */
    public void loadMoreComplete() {
        mLoadingMore = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getRawY();
                mDownAtTop = !canScrollVertically(-1);
                break;
            case MotionEvent.ACTION_UP:
                float pulled = ev.getRawY() - mDownY;
                float needed = PULL_TO_REFRESH_DP * getResources().getDisplayMetrics().density;
                if (mDownAtTop && !canScrollVertically(-1) && pulled > needed
                        && mLoadingListener != null && !mRefreshing) {
                    mRefreshing = true;
                    mLoadingListener.onRefresh();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || !mLoadingMoreEnabled
                || mNoMore || mLoadingMore || mRefreshing) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager) || layoutManager.getItemCount() == 0) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        if (lastVisible >= layoutManager.getItemCount() - 1) {
            mLoadingMore = true;
            mLoadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
