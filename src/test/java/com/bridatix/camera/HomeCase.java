package com.bridatix.camera;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;

/** Base of the [home] job tests: finds and taps views by their label. */
public abstract class HomeCase extends AppTest {

    /** The shown view with this text on the screen or its open dialog, or null. */
    protected static View shown(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        if (v == null && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        }
        return v;
    }

    /** Taps the shown view with this text. */
    protected static void tap(Activity activity, String text) {
        View v = shown(activity, text);
        assertNotNull("no \"" + text + "\" shown", v);
        v.performClick();
    }

    /** Taps the list row that shows this text. */
    protected static void tapRow(Activity activity, String text) {
        View v = shown(activity, text);
        assertNotNull("no row \"" + text + "\" shown", v);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The shown view with this text in the list row that shows {@code rowText}, or null. */
    protected static View inRow(Activity activity, String rowText, String text) {
        View v = shown(activity, rowText);
        while (v != null && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v == null ? null : find(v, text);
    }

    private static View find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
