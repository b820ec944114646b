package com.bridatix.camera;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.bridatix.camera.activity.LoginActivity;
import com.bridatix.camera.host.Screens;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a user does in the account tests, step by step. */
final class AccountSteps {
    /** App time allowed for a screen that waits on the cloud (real HTTPS, so generous). */
    static final long NET = 30000;

    private AccountSteps() {
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A tap, then the frame passes (the app's click listeners drop a second tap in one frame). */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        Screens.pass(100);
    }

    /** Lets time pass until the condition holds (fails after {@link #NET}). */
    static void await(BooleanSupplier condition) {
        for (long t = 0; !condition.getAsBoolean(); t += 50) {
            assertTrue("timed out", t < NET);
            Screens.pass(50);
        }
    }

    /** Signs in on the login page and returns the screen it opens. */
    static Activity signIn(String user, String pwd) {
        LoginActivity login = Screens.start(LoginActivity.class, new Intent());
        type(login, R.id.login_users, user);
        type(login, R.id.login_pwds, pwd);
        tap(login, R.id.login_go);
        return Screens.next(login, NET);
    }

    /** Signs in, opens the "me" tab and taps the head to open the profile screen. */
    static Activity profileOf(String user, String pwd) {
        Activity frame = signIn(user, pwd);
        // Robolectric's TabHost keeps the tabs out of the TabWidget, so the "me" tab is chosen on the host.
        ((TabHost) frame.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        await(() -> {
            TextView name = (TextView) frame.findViewById(R.id.infoname);
            return name != null && name.getText().length() > 0;
        });
        tap(frame, R.id.head_image);
        return Screens.next(frame, 1000);
    }

    /** Hands the result of a finished screen to the screen that opened it for a result. */
    static void back(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}
