/*
 * Checks that choosing "Use the last live picture" on a device's cover screen changes the cover
 * type stored on the cloud. The camera starts with cover type 1 and must end with 0.
 */
package com.bridatix.camera;

import android.app.Activity;
import android.content.Intent;

import com.bridatix.camera.host.CloudState;
import com.bridatix.camera.host.Screens;
import com.bridatix.camera.modules.cloud.CoverActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The cover of a device, chosen from its row in the device list. */
public class HomeCoverTest extends HomeCase {
    @Test
    public void lastLivePictureBecomesTheCoverOnTheCloud() {
        signedIn("ann@example.com");
        CloudState.Device cam = cloud.addDevice("ann@example.com", "SN0001", 1, "Porch");
        // Type 1 is the starting state, so the change to 0 can be seen after the tap.
        cam.logoType = 1;
        // devType is a static that the device list reads to pick which devices to show.
        FrameActivity.devType = 1;
        Activity list = Screens.start(HomeActivity.class, new Intent());
        Screens.pass(1500);
        tap(list, "Cover");
        Activity cover = Screens.next(list, 1000);
        assertEquals(CoverActivity.class, cover.getClass());
        tap(cover, "Use the last live picture");
        Screens.pass(1500);
        assertEquals(0, cam.logoType);
    }
}
