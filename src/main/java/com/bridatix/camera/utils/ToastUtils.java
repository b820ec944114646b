package com.bridatix.camera.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.bridatix.camera.BaseApplication;

/**
 * Short messages on the screen. One toast at a time: a new one replaces the one still showing.
 */
public class ToastUtils {
    private static Toast toast;

    public static void MyToast(String msg) {
        show(msg, Gravity.BOTTOM);
    }

    public static void MyToastBottom(String msg) {
        show(msg, Gravity.BOTTOM);
    }

    public static void MyToastC(String msg) {
        show(msg, Gravity.CENTER);
    }

    public static void MyToastCenter(String msg) {
        show(msg, Gravity.CENTER);
    }

    /** Cancels the toast still showing, so it does not outlive the screen that made it. */
    public static void onDestory() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    private static void show(String msg, int gravity) {
        onDestory();
        toast = Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, gravity == Gravity.BOTTOM ? 200 : 0);
        toast.show();
    }
}
