// Replacement for the SwipeMenuListView library (com.baoyz.swipemenulistview): only the members
// this app calls.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * A ListView whose rows have a menu. A long click on a row asks the SwipeMenuCreator for the row's
 * menu and shows its items as icons in a small popup over the row; a click on an icon goes to the
 * OnMenuItemClickListener with the row position and the item index.
 */
public class SwipeMenuListView extends ListView {
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = -1;

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private int mDirection = DIRECTION_LEFT;
    private PopupWindow mMenuPopup;

    public SwipeMenuListView(Context context) {
        super(context);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnItemLongClickListener((parent, view, position, id) -> openMenu(view, position));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    /** The side the menu opens on: the popup is placed at the row's right or left end. */
    public void setSwipeDirection(int direction) {
        mDirection = direction;
    }

    private boolean openMenu(View row, final int position) {
        if (mMenuCreator == null) {
            return false;
        }
        final SwipeMenu menu = new SwipeMenu(getAdapter().getItemViewType(position));
        mMenuCreator.create(menu);
        List<SwipeMenuItem> items = menu.getMenuItems();
        if (items.isEmpty()) {
            return false;
        }
        LinearLayout bar = new LinearLayout(getContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        int width = 0;
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            SwipeMenuItem item = items.get(i);
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(item.getIcon());
            icon.setScaleType(ImageView.ScaleType.CENTER);
            icon.setOnClickListener(v -> {
                boolean keepOpen = mOnMenuItemClickListener != null
                        && mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
                if (!keepOpen) {
                    closeMenu();
                }
            });
            int itemWidth = item.getWidth() > 0 ? item.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
            bar.addView(icon, new LinearLayout.LayoutParams(itemWidth, row.getHeight()));
            width += Math.max(item.getWidth(), 0);
        }
        closeMenu();
        mMenuPopup = new PopupWindow(bar, ViewGroup.LayoutParams.WRAP_CONTENT, row.getHeight(), true);
        mMenuPopup.setOutsideTouchable(true);
        int x = mDirection == DIRECTION_LEFT ? row.getWidth() - width : 0;
        mMenuPopup.showAsDropDown(row, x, -row.getHeight());
        return true;
    }

    private void closeMenu() {
        if (mMenuPopup != null) {
            mMenuPopup.dismiss();
            mMenuPopup = null;
        }
    }

    public interface OnMenuItemClickListener {
        /** @return true to keep the menu open */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
