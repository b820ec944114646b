/*
 * Drives the about screen through Screens and the shared cloud state. A tap on the version line
 * runs an update check, and six logo taps open the server diagnostics screen. The update test runs
 * the check twice, first with no upgrade record and then with one, starting a fresh AboutActivity
 * each time.
 */
package com.bridatix.camera;

import android.app.Activity;

import com.bridatix.camera.activity.AboutActivity;
import com.bridatix.camera.activity.SeverIpActivity;
import com.bridatix.camera.host.CloudState;
import com.bridatix.camera.host.Screens;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** The about screen checks for a newer app version and hides the server diagnostics. */
public class AppSettingsAboutTest extends AppSettingsCase {
    @Test
    public void updateCheckShowsANewerVersionOrThatTheAppIsLatest() {
        signedIn("ann@example.com");
        AboutActivity about = Screens.start(AboutActivity.class, null);
        about.findViewById(R.id.app_version).performClick();
        untilShown(about, "This is the latest version");

        // With an upgrade record set on the cloud, the same tap's reply must change from the
        // latest-version message to the new-version message.
        cloud.app = new CloudState.AppUpgrade();
        cloud.app.version = "1-9-0";
        about = Screens.start(AboutActivity.class, null);
        about.findViewById(R.id.app_version).performClick();
        untilShown(about, "A new version is available");
    }

    @Test
    public void sixTapsOnTheLogoOpenTheServerDiagnostics() {
        signedIn("ann@example.com");
        AboutActivity about = Screens.start(AboutActivity.class, null);
        // The taps are spaced by 100 ms of passed time, and the screen they open is awaited for up
        // to 500 ms after the sixth.
        for (int i = 0; i < 6; i++) {
            about.findViewById(R.id.SIX).performClick();
            Screens.pass(100);
        }
        Activity servers = Screens.next(about, 500);
        assertTrue(servers instanceof SeverIpActivity);
        // Each diagnostics line is awaited on its own, since untilShown passes time until its part
        // shows; untilLoaded then waits for the progress dialog to close.
        untilShown(servers, "iot" + ServerApi.getHOST());
        untilShown(servers, "APP rest domain:" + ServerApi.HOST);
        untilShown(servers, "SDK Version:");
        untilLoaded();
    }
}
