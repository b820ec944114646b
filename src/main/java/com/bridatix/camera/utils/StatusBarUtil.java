package com.bridatix.camera.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * The screens draw under a translucent status bar: this gives it dark icons and moves a title bar
 * below it.
 */
public class StatusBarUtil {
    /** Dark status-bar icons, for the light title bars. */
    public static void darkMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** Adds the status bar's height to the view's top padding, once; a fixed-height view grows by it. */
    public static void setPaddingSmart(Context context, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && view != null && view.getTag() == null) {
            view.setTag(Boolean.TRUE);
            int statusBar = getDimen(context, "status_bar_height");
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null && params.height > 0) {
                params.height += statusBar;
            }
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBar,
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public static int getNavigationBarHeight(Context context) {
        return getDimen(context, "navigation_bar_height");
    }

    private static int getDimen(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
