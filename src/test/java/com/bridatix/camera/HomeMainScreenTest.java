/*
 * Checks that the main screen creates the recording folder, shows the description of a newer app
 * version, and downloads its APK when the user chooses "Update". The version "1-9-0" must be shown
 * as "V1.9.0".
 */
package com.bridatix.camera;

import android.app.Activity;
import android.content.Intent;

import com.bridatix.camera.host.CloudState;
import com.bridatix.camera.host.Screens;
import com.bridatix.camera.utils.Constants;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The main screen builds its folders, offers a newer app version and downloads it. */
public class HomeMainScreenTest extends HomeCase {
    @Test
    public void newerAppVersionIsOfferedAndItsApkDownloaded() {
        signedIn("ann@example.com");
        cloud.app = new CloudState.AppUpgrade();
        // The cloud gives the version with dashes; the tapped label must show it as "V1.9.0".
        cloud.app.version = "1-9-0";
        cloud.app.desc = "Faster live view";
        cloud.app.apk = new byte[]{'P', 'K', 3, 4};
        Activity frame = Screens.start(FrameActivity.class, new Intent());
        Screens.pass(2500);
        assertTrue(new File(Constants.RecordPath).isDirectory());
        assertTrue(Screens.texts(frame).contains("Faster live view"));
        tap(frame, "New version: V1.9.0");
        tap(frame, "Update");
        Screens.pass(1500);
        // The download must request the APK path built from the dashed version string.
        assertNotNull(cloud.lastRequest("/files/app-1-9-0.apk"));
    }
}
