package com.bridatix.camera;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bridatix.camera.activity.AddDevActivity;
import com.bridatix.camera.activity.QRcodeActivity;
import com.bridatix.camera.host.CloudState;
import com.bridatix.camera.host.Screens;
import com.bridatix.camera.modules.share.ShareAddDevSelectActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J8: adding a device by scanned serial and code, or a shared one by invite code. */
public class HomeAddDeviceTest extends HomeCase {
    @Test
    public void scannedSerialAndTypedCodeBindTheDeviceAndNameIt() {
        CloudState.Account me = signedIn("ann@example.com");
        CloudState.Device cam = cloud.addDevice(null, "SN0009", 1, "");
        Activity frame = Screens.start(FrameActivity.class, new Intent());
        Screens.pass(1000);
        tap(frame, "Scan");
        Intent scan = null;
        for (int t = 0; scan == null && t < 20; t++) {
            Screens.pass(50);
            scan = shadowOf(frame).getNextStartedActivity();
        }
        // The camera reads the device's label; its text comes in as the scan result.
        scan.putExtra(QRcodeActivity.EXTRA_SCAN_RESULT, "SN0009");
        Activity add = Screens.next(Screens.start(QRcodeActivity.class, scan), 1000);
        assertEquals(AddDevActivity.class, add.getClass());
        ((EditText) add.findViewById(R.id.add_code)).setText(cam.vn);
        tap(add, "Bind device");
        Screens.pass(1500);
        assertEquals(me.id, cam.owner);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dev_name), cam.name);
    }

    private CloudState.Invite invite(String code, long expires) {
        CloudState.Invite inv = new CloudState.Invite();
        inv.code = code;
        inv.deviceSn = "SN0003";
        inv.authority = 4;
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
        invite("OLD111", System.currentTimeMillis() - 1000);
        enterInvite("OLD111");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.share_code_expired), ShadowToast.getTextOfLatestToast());
        assertEquals(0, cloud.devices.get("SN0003").shares.size());
        invite("NEW222", System.currentTimeMillis() + 60000);
        enterInvite("NEW222");
        assertEquals(me.id, cloud.devices.get("SN0003").shares.get(0).userId);
    }
}
