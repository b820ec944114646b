/*
 * Tests the two invitation paths of the share screen against the cloud's state. The e-mail path
 * picks one extra permission in the sheet, sends the invite and returns. It then expects a pending
 * share for bob with mask 7 and a row marked "Invited". The QR path picks PTZ control and expects
 * a bitmap in the image view. It also expects the cloud to have received authority "14" on the QR
 * request.
 */
package com.bridatix.camera;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bridatix.camera.host.CloudState;
import com.bridatix.camera.host.Screens;
import com.bridatix.camera.modules.share.ShareQrCodeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Inviting someone to a device, by e-mail or by QR code, with the permissions picked. */
public class ShareInviteTest extends ShareCase {

    @Test
    public void anEmailInviteIsListedWithThePermissionsPicked() {
        signedIn("ann@example.com");
        cloud.addDevice("ann@example.com", "SN0001", 1, "Porch");
        Activity share = shareScreen();
        assertNotNull(shown(share, "The device is not shared with anyone yet."));
        press(share, "Invite family");
        tapInDialog("Email");
        // The permissions sent after this one pick make the mask 1 | 2 | 4 = 7, which the cloud
        // check below asserts.
        tapInSheet("Device settings");
        tapInSheet("OK");
        Activity email = Screens.next(share, 500);
        ((EditText) email.findViewById(R.id.et_email)).setText("bob@example.com");
        tap(email, "Send invitation");
        // Allows the invite request and its reply; the e-mail screen finishes only after success.
        Screens.pass(2500);
        assertTrue(email.isFinishing());
        Screens.back(email, share);
        // After going back, this lets the share screen reload its user list from the cloud before
        // the row is looked for.
        Screens.pass(1500);

        CloudState.Share invited = cloud.devices.get("SN0001").shares.get(0);
        assertEquals("bob@example.com", invited.email);
        assertEquals(1 | 2 | 4, invited.authority);
        assertNotNull(inRow(share, "bob@example.com", "Invited"));
    }

    @Test
    public void theQrCodeInviteShowsTheCodeImage() {
        signedIn("ann@example.com");
        cloud.addDevice("ann@example.com", "SN0001", 1, "Porch");
        Activity share = shareScreen();
        press(share, "Invite family");
        tapInDialog("QR code");
        tapInSheet("PTZ control");
        tapInSheet("OK");
        Activity qr = Screens.next(share, 500);
        assertTrue(qr instanceof ShareQrCodeActivity);
        Screens.pass(1500);

        ImageView image = qr.findViewById(R.id.iv_qrcode_image);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
        // The QR call is a GET, so the server takes authority from the query string, and the test
        // compares it as the text "14".
        assertEquals("14", cloud.lastRequest("/api/v3/user/device_share/qrcode").params.getString("authority"));
    }
}
