/*
 * Walks a new user's path on a 360 x 740 dp configuration by tapping visible words rather than
 * ids: splash, permissions dialog, login, the main frame, a camera list, and the Me tab. open taps
 * a word, waits up to 5 s for the next activity, and runs fits on it. visit does the same, then
 * finishes that screen and goes back. fits walks the window's view tree recursively through check.
 */
package com.bridatix.camera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bridatix.camera.activity.SplashActivity;
import com.bridatix.camera.host.Screens;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A new user's way in on a phone of 360 x 740 dp, by touch from the first screen: each screen's
 * controls and texts show on the screen with a size, and each touch reaches the control it lands on.
 */
@Config(qualifiers = "w360dp-h740dp")
public class PhoneWalkTest extends AppTest {
    @Test
    public void firstScreensFitThePhoneAndAnswerTouches() {
        cloud.addAccount("ann@example.com", "secret12");
        cloud.addDevice("ann@example.com", "SN0001", 1, "Porch");
        // The splash is started with MAIN and LAUNCHER, as a launcher icon would start it.
        Activity splash = Screens.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        Screens.pass(500);
        // After 500 ms the latest dialog is taken as the permissions prompt; its decor view is
        // checked and tapped like a screen.
        Dialog permissions = ShadowDialog.getLatestDialog();
        fits(permissions.getWindow().getDecorView(), "permissions");
        Screens.tap(permissions.getWindow().getDecorView(), splash.getString(R.string.authorize_now));
        // The splash leads to one screen and that one to the login page, so next is applied twice.
        Activity login = Screens.next(Screens.next(splash, 5000), 5000);
        fits(login, "LoginActivity");
        visit(login, "Register");
        visit(login, "Forgot password");
        visit(login, "United States");
        ((EditText) login.findViewById(R.id.login_users)).setText("ann@example.com");
        ((EditText) login.findViewById(R.id.login_pwds)).setText("secret12");
        Activity frame = open(login, "Log in");
        visit(frame, "Add device");
        visit(frame, "Scan");
        Activity cameras = open(frame, "N2 camera");
        visit(cameras, "Porch");
        Screens.tap(cameras.getWindow().getDecorView(), "Alarms");
        fits(cameras, "Alarms");
        // The camera list is finished and the walk goes back to the frame before tapping the "Me"
        // tab on it.
        cameras.finish();
        Screens.back(cameras, frame);
        Screens.tap(frame.getWindow().getDecorView(), "Me");
        fits(frame, "FrameMe");
        visit(frame, "My album");
        visit(frame, "Settings");
        visit(frame, "About");
    }

    /** Taps the word, checks the screen it opens, and comes back. */
    private static void visit(Activity from, String word) {
        Activity to = open(from, word);
        to.finish();
        Screens.back(to, from);
    }

    private static Activity open(Activity from, String word) {
        Screens.tap(from.getWindow().getDecorView(), word);
        Activity to = Screens.next(from, 5000);
        assertNotNull(word + " opened nothing", to);
        Screens.pass(500);
        fits(to, to.getClass().getSimpleName());
        return to;
    }

    private static void fits(Activity screen, String name) {
        fits(screen.getWindow().getDecorView(), name);
    }

    /** Fails on a control or text of the window that is 0 px or lies off the screen. */
    private static void fits(View root, String name) {
        // The bounds start at 0,0 with the root's size, the same coordinates getLocationInWindow
        // gives for a child of this window.
        Rect screen = new Rect(0, 0, root.getWidth(), root.getHeight());
        check(root, screen, name);
    }

    private static void check(View view, Rect screen, String name) {
        // Invisible and gone views are skipped together with everything inside them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView counts as a control when it is an EditText or has non-empty text; any other
        // view counts only when clickable. An empty label is therefore ignored, while an empty
        // input field is checked.
        boolean control = view instanceof TextView
                ? view instanceof EditText || ((TextView) view).getText().length() > 0 : view.isClickable();
        // Views without an id are not measured, since the message needs the resource entry name.
        // Their children are still walked.
        if (control && view.getId() != View.NO_ID) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            Rect place = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
            String what = name + " " + view.getResources().getResourceEntryName(view.getId()) + " " + place;
            assertTrue(what + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
            // Rect.contains needs the whole place inside the window. For example, a button
            // reaching 10 px past the right edge fails.
            assertTrue(what + " is off the screen", screen.contains(place));
        }
        // Children of a scrolling container are not checked, because their content may
        // legitimately lie past the window.
        if (view instanceof ViewGroup && !scrolls(view)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(((ViewGroup) view).getChildAt(i), screen, name);
            }
        }
    }

    /** A list, pager or scroll view may hold more than the screen; its content is not checked against it. */
    private static boolean scrolls(View view) {
        // Any direction on either axis counts. A list at its top can still scroll down, so it
        // counts as scrolling. A list whose content fits returns false and is checked like a plain
        // group.
        return view.canScrollVertically(1) || view.canScrollVertically(-1) || view.canScrollHorizontally(1) || view.canScrollHorizontally(-1);
    }
}
