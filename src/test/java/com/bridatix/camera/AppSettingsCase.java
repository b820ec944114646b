package com.bridatix.camera;

import android.app.Activity;

import com.bridatix.camera.host.Screens;

import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** Base of the app settings tests: waits in real time for replies, pings and file threads. */
public abstract class AppSettingsCase extends HomeCase {

    /** Lets time pass (up to 10 s of real time) until the condition holds, and asserts that it does. */
    protected static void until(String what, BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            Screens.pass(50);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** Waits until the screen's progress dialog has closed, i.e. the replies it waits for are handled. */
    protected static void untilLoaded() {
        until("still loading", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Waits until the screen shows a text containing {@code part}; returns all it shows. */
    protected static String untilShown(Activity activity, String part) {
        until("\"" + part + "\" not shown on " + activity, () -> String.join("\n", Screens.texts(activity)).contains(part));
        return String.join("\n", Screens.texts(activity));
    }
}
