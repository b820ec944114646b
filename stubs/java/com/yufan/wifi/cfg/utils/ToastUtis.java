// Stand-in for the YuFan Wi-Fi configuration library: only the members this app calls.
package com.yufan.wifi.cfg.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts.
 */
public final class ToastUtis {

    private ToastUtis() {
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
