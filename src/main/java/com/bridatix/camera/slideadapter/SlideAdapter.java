package com.bridatix.camera.slideadapter;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * A list adapter set up in one chain, e.g.
 * {@code SlideAdapter.load(list).item(R.layout.row).padding(1).bind(itemBind).into(recycler, this)}.
 * Rows may carry a left and a right menu that slide out (see ItemView). Pull-to-refresh on
 * the list is handed to the Relistener.
 */
public class SlideAdapter extends RecyclerView.Adapter<ItemView> {
    private List<?> data;
    private NormalItem contentItem;
    private NormalItem leftMenuItem;
    private NormalItem rightMenuItem;
    private int paddingDp;
    private IItemBind itemBind;
    private XRecyclerView recyclerView;

    /** Told when the list is pulled to refresh, with the list shown. */
    public interface Relistener {
        void reRefresh(List datas);
    }

    private SlideAdapter(List<?> data) {
        this.data = data;
    }

    /** Starts the chain with the list to show; the list object is kept, not copied. */
    public static SlideAdapter load(List<?> data) {
        return new SlideAdapter(data);
    }

    /** Rows of the given layout, without menus. */
    public SlideAdapter item(int layoutId) {
        this.contentItem = new NormalItem(layoutId, 0);
        return this;
    }

    /**
     * Rows with menus. A menu layout of 0 means none; the ratios are the menu widths as a part
     * of the list width.
     */
    public SlideAdapter item(int layoutId, int leftMenuLayoutId, float leftMenuRatio, int rightMenuLayoutId, float rightMenuRatio) {
        this.contentItem = new NormalItem(layoutId, 0);
        this.leftMenuItem = leftMenuLayoutId != 0 ? new NormalItem(leftMenuLayoutId, leftMenuRatio) : null;
        this.rightMenuItem = rightMenuLayoutId != 0 ? new NormalItem(rightMenuLayoutId, rightMenuRatio) : null;
        return this;
    }

    /** Space between rows, in dp. */
    public SlideAdapter padding(int paddingDp) {
        this.paddingDp = paddingDp;
        return this;
    }

    public SlideAdapter bind(IItemBind itemBind) {
        this.itemBind = itemBind;
        return this;
    }

    /** Attaches to the list and ends the chain. */
    public SlideAdapter into(XRecyclerView recyclerView, final Relistener relistener) {
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        final int space = (int) (paddingDp * recyclerView.getResources().getDisplayMetrics().density);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, space);
            }
        });
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (relistener != null) {
                    relistener.reRefresh(data);
                }
            }

            @Override
            public void onLoadMore() {
            }
        });
        recyclerView.setAdapter(this);
        return this;
    }

    /** Ends the pull-to-refresh indicator. */
    public void refreshComplete() {
        if (recyclerView != null) {
            recyclerView.refreshComplete();
        }
    }

    /** Shows the new list and ends the pull-to-refresh indicator. */
    public void refreshComplete(List<?> datas) {
        this.data = datas;
        notifyDataSetChanged();
        refreshComplete();
    }

    /** Shows the new list. */
    public void updata(List<?> datas) {
        this.data = datas;
        notifyDataSetChanged();
    }

    @Override
    public ItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int width = parent.getWidth() > 0 ? parent.getWidth() : parent.getResources().getDisplayMetrics().widthPixels;
        View content = inflater.inflate(contentItem.layoutId, parent, false);
        if (leftMenuItem == null && rightMenuItem == null) {
            return new ItemView(content, content, 0, 0);
        }
        HorizontalScrollView slide = new HorizontalScrollView(parent.getContext());
        slide.setHorizontalScrollBarEnabled(false);
        slide.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        int leftWidth = addMenu(inflater, row, leftMenuItem, width);
        row.addView(content, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        int rightWidth = addMenu(inflater, row, rightMenuItem, width);
        slide.addView(row);
        return new ItemView(slide, content, leftWidth, rightWidth);
    }

    private int addMenu(LayoutInflater inflater, LinearLayout row, NormalItem menu, int width) {
        if (menu == null) {
            return 0;
        }
        int menuWidth = (int) (width * menu.heightRatio);
        View view = inflater.inflate(menu.layoutId, row, false);
        row.addView(view, new LinearLayout.LayoutParams(menuWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        return menuWidth;
    }

    @Override
    public void onBindViewHolder(ItemView holder, int position) {
        holder.reset();
        if (itemBind != null) {
            itemBind.bind(holder, data.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
