/*
 * Tests binding a new camera and joining a share by scanning QR codes, and joining a share by
 * typing an invite code. feed builds one NV21 camera frame with the QR code of a text drawn into
 * its brightness plane and passes it to the scanner through the shadow camera's preview callback.
 * invite stores an invite with an expiry time for Bob's camera SN0003. enterInvite goes through
 * the selection screen to the typed-code screen. The tests then read the owner of the bound camera
 * and the shares of SN0003 from the cloud state.
 */
package com.bridatix.camera;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.EditText;

import com.bridatix.camera.activity.AddDeviceSucActivity;
import com.bridatix.camera.activity.QRcodeActivity;
import com.bridatix.camera.host.CloudState;
import com.bridatix.camera.host.Screens;
import com.bridatix.camera.modules.share.ShareAddDevSelectActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a device or a shared one by a scanned QR code, or a shared one by a typed invite code. */
public class HomeAddDeviceTest extends HomeCase {
    @Test
    public void scannedQrCodesBindTheDeviceAndJoinTheShare() throws Exception {
        cloud.addAccount("bob@example.com", "secret12");
        cloud.addDevice("bob@example.com", "SN0003", 1, "Garden");
        CloudState.Account me = signedIn("ann@example.com");
        // SN0009 has no owner and an empty name, so the scan must both bind it to Ann and give it
        // a name.
        CloudState.Device cam = cloud.addDevice(null, "SN0009", 1, "");
        invite("NEW222", System.currentTimeMillis() + 60000);
        Activity frame = Screens.start(FrameActivity.class, new Intent());
        Screens.pass(1000);
        tap(frame, "Scan");
        Activity scanner = Screens.next(frame, 3000);
        assertWhole(scanner, "Scan QR code");
        assertWhole(scanner, "Back");
        // A frame without a QR code changes nothing.
        feed(scanner, null);
        // A blank frame starts no screen within 1000 ms and leaves the camera unowned.
        assertNull(Screens.next(scanner, 1000));
        assertNull(cam.owner);
        // The scanned text carries the camera's sn and its vn as held by the cloud.
        feed(scanner, "sn=SN0009&vn=" + cam.vn);
        assertEquals(AddDeviceSucActivity.class, Screens.next(scanner, 1500).getClass());
        Screens.pass(500);
        assertEquals(me.id, cam.owner);
        // The empty name given at setup is replaced by the app's dev_name string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dev_name), cam.name);
        // A fresh scanner receives the invite payload; Ann must end up as the first sharer of
        // SN0003.
        feed(Screens.start(QRcodeActivity.class, new Intent()), "invite_code=NEW222");
        Screens.pass(1500);
        assertEquals(me.id, cloud.devices.get("SN0003").shares.get(0).userId);
        // A third scanner checks that "Back" closes the screen.
        Activity closed = Screens.start(QRcodeActivity.class, new Intent());
        Screens.tap(closed.getWindow().getDecorView(), "Back");
        assertTrue(closed.isFinishing());
    }

    /** Hands the scanner's camera one preview frame (NV21): the QR code of text on white, or blank when text is null. */
    private static void feed(Activity scanner, String text) throws WriterException {
        // The scanner keeps its Camera in a private field named "camera", which is read by
        // reflection.
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // An NV21 frame has width*height brightness bytes followed by half as many colour bytes;
        // for 640x480 that is 307200 + 153600 = 460800 bytes. Filling them with 255 makes the
        // picture white.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(nv21, (byte) 255);
        if (text != null) {
            // The code is a square of side preview height, drawn at the top-left of the brightness
            // plane. Each dark module's byte at y*width + x is set to 0, which works as long as
            // the height is not larger than the width.
            BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
            for (int y = 0; y < size.height; y++) {
                for (int x = 0; x < size.height; x++) {
                    if (qr.get(x, y)) {
                        nv21[y * size.width + x] = 0;
                    }
                }
            }
        }
        shadowOf(camera).invokePreviewCallback(nv21);
    }

    private CloudState.Invite invite(String code, long expires) {
        CloudState.Invite inv = new CloudState.Invite();
        inv.code = code;
        inv.deviceSn = "SN0003";
        inv.authority = 4;
        // The expiry is a millisecond timestamp; the tests put it one second in the past or one
        // minute in the future.
        inv.expires = expires;
        cloud.invites.put(code, inv);
        return inv;
    }

    private void enterInvite(String code) {
        Activity select = Screens.start(ShareAddDevSelectActivity.class, new Intent());
        tap(select, "Enter an invite code");
        Activity add = Screens.next(select, 500);
        ((EditText) add.findViewById(R.id.ed_invite_code)).setText(code);
        tap(add, "Add shared device");
        Screens.pass(1500);
    }

    @Test
    public void inviteCodeJoinsTheShareUntilItExpires() {
        cloud.addAccount("bob@example.com", "secret12");
        cloud.addDevice("bob@example.com", "SN0003", 1, "Garden");
        CloudState.Account me = signedIn("ann@example.com");
        // An invite that expired one second ago must be refused with the share_code_expired toast
        // and must add no share.
        invite("OLD111", System.currentTimeMillis() - 1000);
        enterInvite("OLD111");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.share_code_expired), ShadowToast.getTextOfLatestToast());
        assertEquals(0, cloud.devices.get("SN0003").shares.size());
        // A valid invite for the same camera then adds Ann as its first sharer.
        invite("NEW222", System.currentTimeMillis() + 60000);
        enterInvite("NEW222");
        assertEquals(me.id, cloud.devices.get("SN0003").shares.get(0).userId);
    }
}
