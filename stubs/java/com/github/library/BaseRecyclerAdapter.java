// Replacement for the BaseRecyclerAdapter helper library (com.github.library): only the members
// this app calls.
package com.github.library;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.library.animation.AnimationType;
import com.github.library.listener.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items that all use one layout. Subclasses fill a row in convert.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final long ANIMATION_DURATION = 300;

    protected Context mContext;
    protected List<T> mData;
    protected int mLayoutResId;

    private OnRecyclerItemClickListener mOnItemClickListener;
    private boolean mOpenAnimation = true;
    private AnimationType mAnimationType = AnimationType.ALPHA;
    /** Highest position animated so far; each position animates only once. */
    private int mLastAnimatedPosition = -1;

    public BaseRecyclerAdapter(Context context, List<T> data, int layoutResId) {
        mContext = context;
        mData = data != null ? data : new ArrayList<T>();
        mLayoutResId = layoutResId;
    }

    /** Fills the row of the holder with item. */
    protected abstract void convert(BaseViewHolder baseViewHolder, T item);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, getItem(position));
        if (mOpenAnimation && position > mLastAnimatedPosition) {
            mLastAnimatedPosition = position;
            startAnimation(holder.itemView);
        }
    }

    private void startAnimation(View view) {
        Animator animator;
        if (mAnimationType == AnimationType.SLIDE_RIGHT) {
            animator = ObjectAnimator.ofFloat(view, "translationX", view.getRootView().getWidth(), 0);
        } else {
            animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        }
        animator.setDuration(ANIMATION_DURATION).start();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    /** Shows data instead of the current items; the list itself is kept, not copied. */
    public void setData(List<T> data) {
        mData = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /** Appends data after the current items. */
    public void addData(List<T> data) {
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    /** Same as addData. */
    public void addAll(List<T> data) {
        addData(data);
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    /** Turns on the item animation and picks its type. */
    public void openLoadAnimation(AnimationType type) {
        mOpenAnimation = true;
        mAnimationType = type;
    }

    /** Turns the item animation on or off. */
    public void openLoadAnimation(boolean open) {
        mOpenAnimation = open;
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
