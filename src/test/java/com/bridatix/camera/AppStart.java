package com.bridatix.camera;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridatix.camera.activity.SplashActivity;
import com.bridatix.camera.host.HostApp;
import com.bridatix.camera.host.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (mvn test -Dtest=AppStart): launches the manifest's launcher activity
 * under Robolectric with the stand-ins up, allows the permissions when the app asks, and prints
 * each screen the app opens, with the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class AppStart {
    @Test
    public void start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = Screens.start(SplashActivity.class, launch);
        for (int i = 0; screen != null && i < 10; i++) {
            Screens.pass(1000);
            System.out.println("== " + screen.getClass().getName());
            for (String text : Screens.texts(screen)) {
                System.out.println("   " + text);
            }
            allowPermissions(screen);
            screen = Screens.next(screen, 15000);
        }
    }

    /** Taps the app's own "authorize now" when it explains the permissions it asks for. */
    private static void allowPermissions(Activity screen) {
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.authorize_now));
        }
    }

    private static void click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
