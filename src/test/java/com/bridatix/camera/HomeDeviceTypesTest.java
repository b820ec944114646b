/*
 * Checks that the main screen lists the user's device types by name and that the doorbell row
 * opens HomeDoorActivity. It also checks that the tap sets the static devType to 2.
 */
package com.bridatix.camera;

import android.app.Activity;
import android.content.Intent;

import com.bridatix.camera.host.Screens;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The main screen lists the types of my devices; a type opens its home screen. */
public class HomeDeviceTypesTest extends HomeCase {
    @Test
    public void myDeviceTypesAreListedAndTheDoorbellTypeOpensTheDoorHome() {
        signedIn("ann@example.com");
        cloud.addDevice("ann@example.com", "SN0001", 1, "Porch");
        cloud.addDevice("ann@example.com", "SN0002", 2, "Door");
        Activity frame = Screens.start(FrameActivity.class, new Intent());
        Screens.pass(1000);
        assertTrue(Screens.texts(frame).contains("N2 camera"));
        // tapRow climbs from the "Doorbell" label to its RecyclerView row so the row's own click
        // handler fires.
        tapRow(frame, "Doorbell");
        Activity next = Screens.next(frame, 1000);
        assertEquals(HomeDoorActivity.class, next.getClass());
        assertEquals(2, FrameActivity.devType);
    }
}
