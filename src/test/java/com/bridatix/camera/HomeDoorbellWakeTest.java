/*
 * Tests that opening a doorbell's settings wakes the device through the cloud and then polls its
 * online state. calls keeps only the wakeup and online requests made for one serial number, in
 * order, as their last path segment. The tests compare that sequence and count the online polls.
 */
package com.bridatix.camera;

import android.app.Activity;
import android.content.Intent;

import com.bridatix.camera.activity.SETMainActivity;
import com.bridatix.camera.host.CloudState;
import com.bridatix.camera.host.Screens;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** An asleep doorbell is woken through the cloud before its settings, then polled online. */
public class HomeDoorbellWakeTest extends HomeCase {
    /**
     * Only the two request paths are kept, reduced to their last segment, so the sequence can be
     * compared as "[wakeup, online]".
     */
    private List<String> calls(String sn) {
        List<String> paths = new ArrayList<>();
        for (CloudState.Call c : cloud.requests()) {
            if (c.path.equals("/api/v3/device/wakeup") || c.path.equals("/api/v1/devices/" + sn + "/online")) {
                paths.add(c.path.substring(c.path.lastIndexOf('/') + 1));
            }
        }
        return paths;
    }

    @Test
    public void asleepDoorbellIsWokenThenFoundOnlineBeforeItsSettings() {
        signedIn("ann@example.com");
        CloudState.Device door = cloud.addDevice("ann@example.com", "SN0002", 2, "Front door");
        // online = 2 makes the doorbell asleep, which the settings tap must wake first.
        door.online = 2;
        FrameActivity.devType = 2;
        Activity list = Screens.start(HomeDoorActivity.class, new Intent());
        Screens.pass(1500);
        tap(list, "Settings");
        Activity settings = Screens.next(list, 2000);
        Screens.pass(1500);
        assertEquals(SETMainActivity.class, settings.getClass());
        // The cloud's wakeup sets online to 1, and the settings screen opens only after that.
        assertEquals(1, door.online);
        assertEquals("[wakeup, online]", calls("SN0002").toString());
    }

    @Test
    public void onlinePollGivesUpAfterSixRetries() {
        signedIn("ann@example.com");
        CloudState.Device door = cloud.addDevice("ann@example.com", "SN0002", 2, "Front door");
        FrameActivity.devType = 2;
        Activity list = Screens.start(HomeDoorActivity.class, new Intent());
        Screens.pass(1500);
        // Going offline after the list has loaded makes every later online poll fail.
        door.online = 0;
        tap(list, "Settings");
        Screens.next(list, 2000);
        // Seven polls 2 s apart span 12 s, so 16000 ms is long enough for every retry to happen.
        Screens.pass(16000);
        // The first query and six retries, 2 s apart.
        assertEquals(7, Collections.frequency(calls("SN0002"), "online"));
    }
}
