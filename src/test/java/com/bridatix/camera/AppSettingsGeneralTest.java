/*
 * Covers GeneralSettingsActivity against the cloud state and a temporary folder. The push switch's
 * tag, off or on, is what the test reads as its state: it comes first from the account's push
 * config, and a tap must write the flipped value back to the cloud. The cache test points the
 * three cache-related Constants paths into the temporary folder before the screen starts, then
 * checks the size shown before and after clearing.
 */
package com.bridatix.camera;

import com.bridatix.camera.activity.GeneralSettingsActivity;
import com.bridatix.camera.host.CloudState;
import com.bridatix.camera.host.Screens;
import com.bridatix.camera.utils.Constants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The general settings: alarm-push master switch on the cloud, server area, cache clearing. */
public class AppSettingsGeneralTest extends AppSettingsCase {
    @Rule
    public TemporaryFolder phone = new TemporaryFolder();

    @Test
    public void pushSwitchShowsTheCloudsValueAndStoresTheTap() {
        CloudState.Account me = signedIn("ann@example.com");
        // A pushenable of 0 on the cloud must show as the off tag; until is used because the value
        // only arrives with the screen's reply.
        me.pushConfig.put("pushenable", 0);
        GeneralSettingsActivity settings = Screens.start(GeneralSettingsActivity.class, null);
        until("switch read from the cloud", () -> "off".equals(settings.findViewById(R.id.sis_msg_push).getTag()));
        assertTrue(Screens.texts(settings).contains("United States"));

        settings.findViewById(R.id.sis_msg_push).performClick();
        untilLoaded();
        // Once the progress dialog has closed, the cloud holds 1 and the tag reads on.
        assertEquals(1, me.pushConfig.getIntValue("pushenable"));
        assertEquals("on", settings.findViewById(R.id.sis_msg_push).getTag());
    }

    @Test
    public void clearingTheCacheDeletesItsFilesAndRecounts() throws IOException {
        signedIn("ann@example.com");
        Constants.CachesPath = phone.newFolder("Caches") + "/";
        Constants.cutoPicPath = phone.newFolder("cutoPicPath") + "/";
        Constants.updateApk = phone.newFolder("updateApk") + "/";
        // 3 * 1024 * 1024 + 5 is 3145733 bytes, which shows as 3.0MB with one decimal; the 10-byte
        // apk is too small to change that.
        File cached = file(Constants.CachesPath + "clip.jpg", 3 * 1024 * 1024 + 5);
        File apk = file(Constants.updateApk + "app.apk", 10);
        GeneralSettingsActivity settings = Screens.start(GeneralSettingsActivity.class, null);
        untilLoaded();
        assertTrue(Screens.texts(settings).contains("3.0MB"));

        settings.findViewById(R.id.clean_glide_lay).performClick();
        tap(settings, "OK");
        // Confirming deletes both the cache file and the apk in the update folder, and the total
        // drops to 0.0MB.
        untilShown(settings, "0.0MB");
        assertFalse(cached.exists());
        assertFalse(apk.exists());
    }

    private static File file(String path, long bytes) throws IOException {
        try (RandomAccessFile f = new RandomAccessFile(path, "rw")) {
            // setLength gives the file its exact size without writing any data.
            f.setLength(bytes);
        }
        return new File(path);
    }
}
