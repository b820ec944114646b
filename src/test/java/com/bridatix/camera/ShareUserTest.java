/*
 * Tests the owner's view of one sharing user. bobsDetail seeds bob's full share and opens his
 * detail screen from the share list. One test turns a permission off and expects the cloud mask
 * without bit 4 and the switch tagged "off". The other stops the share under a one-user limit. It
 * then expects an empty list and an invite dialog that opens again.
 */
package com.bridatix.camera;

import android.app.Activity;

import com.bridatix.camera.host.Screens;
import com.bridatix.camera.modules.share.ShareUserInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The owner changes what a user the device is shared with may do, or stops sharing. */
public class ShareUserTest extends ShareCase {
    /**
     * Kept so that stopSharingRemovesTheUser can return to the share screen after the detail
     * screen finishes.
     */
    private Activity share;

    private Activity bobsDetail() {
        signedIn("ann@example.com");
        cloud.addAccount("bob@example.com", "secret12").nickname = "Bob";
        cloud.addDevice("ann@example.com", "SN0001", 1, "Porch");
        cloud.addShare("SN0001", "bob@example.com", 15);
        share = shareScreen();
        tapRow(share, "Bob    bob@example.com");
        Activity detail = Screens.next(share, 500);
        assertTrue(detail instanceof ShareUserInfoActivity);
        return detail;
    }

    @Test
    public void switchingOffAPermissionIsStoredOnTheCloud() {
        Activity detail = bobsDetail();
        detail.findViewById(R.id.iv_share_local_video).performClick();
        Screens.pass(1500);
        // Turning off local video clears bit 4: 15 & ~4 = 11.
        assertEquals(15 & ~4, cloud.devices.get("SN0001").shares.get(0).authority);
        assertEquals("off", detail.findViewById(R.id.iv_share_local_video).getTag());
    }

    /** With room for one user, stopping Bob's share empties the list and lets the owner invite someone again. */
    @Test
    public void stopSharingRemovesTheUser() {
        // With a limit of 1, bob's share fills the device, so the invite dialog opening at the end
        // shows that the stop freed the place.
        cloud.shareLimit = 1;
        Activity detail = bobsDetail();
        press(detail, "Stop sharing");
        tapInDialog("Stop sharing");
        Screens.pass(2000);
        assertTrue(detail.isFinishing());
        assertTrue(cloud.devices.get("SN0001").shares.isEmpty());
        Screens.back(detail, share);
        Screens.pass(1500);
        assertNull(shown(share, "Bob    bob@example.com"));
        assertNotNull(shown(share, "The device is not shared with anyone yet."));
        press(share, "Invite family");
        // If no "Email" choice appears, the latest toast becomes the failure message.
        assertNotNull(ShadowToast.getTextOfLatestToast(), shown(share, "Email"));
    }
}
