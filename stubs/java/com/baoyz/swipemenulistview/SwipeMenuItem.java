// Replacement for the SwipeMenuListView library (com.baoyz.swipemenulistview): only the members
// this app calls.
package com.baoyz.swipemenulistview;

import android.content.Context;

/**
 * One button of a row's menu: an icon of a given width.
 */
public class SwipeMenuItem {
    private int mWidth;
    private int mIcon;

    public SwipeMenuItem(Context context) {
    }

    /** @param width in pixels */
    public void setWidth(int width) {
        mWidth = width;
    }

    public void setIcon(int resId) {
        mIcon = resId;
    }

    int getWidth() {
        return mWidth;
    }

    int getIcon() {
        return mIcon;
    }
}
