/*
 * Tests the camera device list started as HomeActivity with devType 1. It checks that owned and
 * shared devices are listed, that deleting a shared camera ends its share on the cloud, that
 * per-row actions depend on the share's authority, and that an empty list closes itself.
 */
package com.bridatix.camera;

import android.app.Activity;
import android.content.Intent;

import com.bridatix.camera.host.Screens;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The device list of a type, with its per-device actions. */
public class HomeDeviceListTest extends HomeCase {
    /**
     * devType must be set before HomeActivity starts; 1500 ms lets the list load from the cloud.
     */
    private Activity cameras() {
        FrameActivity.devType = 1;
        Activity home = Screens.start(HomeActivity.class, new Intent());
        Screens.pass(1500);
        return home;
    }

    @Test
    public void myAndSharedDevicesAreListedAndDeletingASharedOneEndsTheShare() {
        signedIn("ann@example.com");
        cloud.addAccount("bob@example.com", "secret12");
        cloud.addDevice("ann@example.com", "SN0001", 1, "Porch");
        cloud.addDevice("bob@example.com", "SN0003", 1, "Bob's garden");
        // Ann holds a share of Bob's camera with authority 8.
        cloud.addShare("SN0003", "ann@example.com", 8);
        Activity home = cameras();
        assertWhole(home, "Cameras");
        assertNotNull(shown(home, "Porch"));
        // Deleting and confirming with "OK" must remove Ann's share of SN0003 and its row, while
        // her own Porch stays listed.
        tap(home, "Delete");
        tap(home, "OK");
        Screens.pass(1500);
        assertTrue(cloud.devices.get("SN0003").shares.isEmpty());
        assertNull(shown(home, "Bob's garden"));
        assertNotNull(shown(home, "Porch"));
    }

    @Test
    public void sharedDeviceShowsSettingsOnlyWithTheConfigPermissionAndNeverCoverOrShare() {
        signedIn("ann@example.com");
        cloud.addAccount("bob@example.com", "secret12");
        cloud.addDevice("bob@example.com", "SN0003", 1, "Garden");
        cloud.addShare("SN0003", "ann@example.com", 4);
        cloud.addDevice("bob@example.com", "SN0004", 1, "Garage");
        cloud.addShare("SN0004", "ann@example.com", 8);
        Activity home = cameras();
        // A share with authority 4 shows no Settings action, while one with authority 8 does.
        assertNull(inRow(home, "Garden", "Settings"));
        assertNotNull(inRow(home, "Garage", "Settings"));
        // Neither shared row offers Cover or Share, whatever its authority.
        for (String row : new String[]{"Garden", "Garage"}) {
            assertNull(inRow(home, row, "Cover"));
            assertNull(inRow(home, row, "Share"));
        }
    }

    @Test
    public void lastDeviceOfTheTypeGoneClosesTheList() {
        signedIn("ann@example.com");
        // A user with no devices gets an empty list, which closes at once; the list request must
        // still have asked for type "1".
        assertTrue(cameras().isFinishing());
        assertEquals("1", cloud.lastRequest("/api/v3/device/total_list").params.getString("type"));
    }
}
