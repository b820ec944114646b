package com.bridatix.camera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridatix.camera.host.Screens;
import com.bridatix.camera.modules.share.ShareMainActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.fail;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the sharing tests: the share screen opened from the device list, taps in sheets. */
public abstract class ShareCase extends HomeCase {

    /** Opens the camera list and taps "Share" on the only device shown. */
    protected Activity shareScreen() {
        FrameActivity.devType = 1;
        Activity home = Screens.start(HomeActivity.class, new Intent());
        Screens.pass(1500);
        tap(home, "Share");
        Activity share = Screens.next(home, 500);
        assertTrue(share instanceof ShareMainActivity);
        Screens.pass(1500);
        return share;
    }

    /** Taps the button or row that shows this text on the screen. */
    protected static void press(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** Taps the view with this text in the open permission sheet (a PopupWindow). */
    protected static void tapInSheet(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        click(popup.getContentView(), text);
    }

    /** Taps the view with this text in the open dialog. */
    protected static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        click(dialog.getWindow().getDecorView(), text);
    }

    /** Clicks the first shown view with this text that takes clicks, itself or through a parent. */
    private static void click(View root, String text) {
        List<View> found = new ArrayList<>();
        find(root, text, found);
        for (View v : found) {
            while (v != root && !v.isClickable()) {
                v = (View) v.getParent();
            }
            if (v.isClickable()) {
                v.performClick();
                return;
            }
        }
        fail("no \"" + text + "\" to tap");
    }

    private static void find(View v, String text, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), text, found);
            }
        }
    }
}
