/*
 * Drives the legacy share screens against the cloud's old "/rest" routes. The first test seeds one
 * share out (Porch to bob) and one share in (Carl's hall to ann). It expects both to be listed,
 * each with its login and time. The second test follows the old flow: it checks which activity
 * "Share with friends" starts, adds bob with two rights, removes him through the long-press menu,
 * then shares the live video to the plaza, reads it back and cancels it. Many steps wait with
 * await, because the old screens answer on background work.
 */
package com.bridatix.camera;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bridatix.camera.activity.MyShareActivity;
import com.bridatix.camera.host.CloudState;
import com.bridatix.camera.host.Screens;
import com.bridatix.camera.host.ShadowMNJni;
import com.bridatix.camera.modules.cloud.share.ShareOutActivity;
import com.bridatix.camera.modules.cloud.share.ShareToPlazaActivity;
import com.bridatix.camera.modules.cloud.share.ShareWidthFriendsActivity;
import com.bridatix.camera.utils.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static com.bridatix.camera.AccountSteps.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The legacy share overview (me tab, "share") lists whom my devices go to and what others
 * share with me; the old share screens, started as the system starts a declared activity, share a
 * device with friends and its live video with the plaza.
 */
public class ShareLegacyTest extends ShareCase {

    @Test
    public void theOverviewListsTheUsersTheCloudHolds() {
        CloudState.Account me = signedIn("ann@example.com");
        // The legacy routes find the user by the userId parameter, so the signed account's id is
        // placed in Constants.userid for the old screens.
        Constants.userid = me.id;
        cloud.addAccount("bob@example.com", "secret12");
        cloud.addAccount("carl@example.com", "secret12");
        cloud.addDevice("ann@example.com", "SN0001", 1, "Porch");
        // 15 sets all four low bits of the old rights mask, so bob's share is a full one.
        cloud.addShare("SN0001", "bob@example.com", 15);
        cloud.addDevice("carl@example.com", "SN0002", 1, "Carl's hall");
        cloud.addShare("SN0002", "ann@example.com", 15);
        Activity overview = Screens.start(MyShareActivity.class, new Intent());
        Screens.pass(1500);

        List<String> texts = Screens.texts(overview);
        assertTrue(texts.toString(), texts.contains("Porch"));
        // matches needs the whole text to fit: the e-mail, four spaces and a date-time with
        // seconds. A time that still carried the server's trailing ".0" would fail here.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("bob@example\\.com {4}\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")));
        assertTrue(texts.toString(), texts.contains("Carl's hall"));
        // For a device shared with me, the server puts the owner's login in devname and a
        // millisecond time in stime, so only the login and its spacing are checked.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("carl@example.com    ")));
    }

    @Test
    public void theOldScreensShareWithAFriendAndThePlaza() {
        CloudState.Account me = signedIn("ann@example.com");
        Constants.userid = me.id;
        cloud.addAccount("bob@example.com", "secret12");
        cloud.addDevice("ann@example.com", "SN0001", 1, "Porch");
        Activity out = Screens.start(ShareOutActivity.class, new Intent());
        press(out, "Share with friends");
        // Only the started intent is checked; the friends screen is then started directly with the
        // extras it reads.
        assertEquals(ShareWidthFriendsActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        Intent device = new Intent().putExtra("userId", me.id).putExtra("deviceId", "SN0001");
        Activity friends = Screens.start(ShareWidthFriendsActivity.class, device);
        Screens.pass(1000);
        Screens.tap(friends.getWindow().getDecorView(), "Add");
        Activity add = Screens.next(friends, 500);
        ((EditText) add.findViewById(R.id.share_friend_userName)).setText("bob@example.com");
        // The live and cloud-recording switches make mask 1 | 4 = 5, which is asserted after the
        // save.
        for (int right : new int[]{R.id.share_friend_rights_realplayer, R.id.share_friend_rights_cloudRecord}) {
            add.findViewById(right).performClick();
            Screens.pass(100);
        }
        press(add, "Save");
        await(add::isFinishing);
        assertEquals(1 | 4, cloud.devices.get("SN0001").shares.get(0).authority);
        // The save must also send exactly this one package to the device; any extra or changed
        // package fails the list comparison.
        assertEquals(Arrays.asList("{\"type\":1,\"action\":117,\"sid\":\"SN0001\",\"on_off\":1}"), ShadowMNJni.packages("SN0001"));
        Screens.back(add, friends);
        // Hands the add screen's result code to the friends screen, as the framework does on
        // return, so the list afterwards is awaited to show bob.
        shadowOf(friends).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
        await(() -> shown(friends, "bob@example.com") != null);
        ListView list = (ListView) friends.findViewById(R.id.share_user_list);
        // Calls the long-click listener directly for row 0. The first child of the popup that
        // opens is then the entry clicked to remove the user.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        tapInDialog("Confirm");
        await(() -> shown(friends, "bob@example.com") == null);
        assertTrue(cloud.devices.get("SN0001").shares.isEmpty());

        Activity plaza = Screens.start(ShareToPlazaActivity.class, device);
        Screens.pass(1000);
        // The title field stays hidden until the share switch is turned on.
        assertFalse(plaza.findViewById(R.id.share_title).isShown());
        plaza.findViewById(R.id.iv_share).performClick();
        assertTrue(plaza.findViewById(R.id.share_title).isShown());
        ((EditText) plaza.findViewById(R.id.share_title)).setText("Porch live");
        ((EditText) plaza.findViewById(R.id.share_address)).setText("1 Main Street");
        Screens.pass(100);
        press(plaza, "Save");
        await(plaza::isFinishing);
        // A fresh plaza screen must read the saved title back from the cloud; tapping the switch
        // again then has to clear the device's live share.
        Activity again = Screens.start(ShareToPlazaActivity.class, device);
        await(() -> "Porch live".equals(((TextView) again.findViewById(R.id.share_title)).getText().toString()));
        again.findViewById(R.id.iv_share).performClick();
        await(() -> cloud.devices.get("SN0001").liveShare == null);
    }
}
