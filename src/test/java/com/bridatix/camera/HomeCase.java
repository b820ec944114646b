package com.bridatix.camera;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bridatix.camera.host.Screens;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;

/** Base of the home screen tests: finds and taps views by their label. */
public abstract class HomeCase extends AppTest {

    /** The shown view with this text on the screen or its open dialog, or null. */
    protected static View shown(Activity activity, String text) {
        View v = Screens.shown(activity.getWindow().getDecorView(), text);
        if (v == null && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            v = Screens.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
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
        return v == null ? null : Screens.shown(v, text);
    }
}
