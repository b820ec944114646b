package com.bridatix.camera;

import android.app.Activity;
import android.content.Intent;

import com.bridatix.camera.activity.MyShareActivity;
import com.bridatix.camera.host.CloudState;
import com.bridatix.camera.host.Screens;
import com.bridatix.camera.utils.Constants;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** J29: the legacy share overview (me tab, "share") lists whom my devices go to and what others share with me. */
public class ShareLegacyTest extends ShareCase {

    @Test
    public void theOverviewListsTheUsersTheCloudHolds() {
        CloudState.Account me = signedIn("ann@example.com");
        Constants.userid = me.id;
        cloud.addAccount("bob@example.com", "secret12");
        cloud.addAccount("carl@example.com", "secret12");
        cloud.addDevice("ann@example.com", "SN0001", 1, "Porch");
        cloud.addShare("SN0001", "bob@example.com", 15);
        cloud.addDevice("carl@example.com", "SN0002", 1, "Carl's hall");
        cloud.addShare("SN0002", "ann@example.com", 15);
        Activity overview = Screens.start(MyShareActivity.class, new Intent());
        Screens.pass(1500);

        List<String> texts = Screens.texts(overview);
        assertTrue(texts.toString(), texts.contains("Porch"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("bob@example\\.com {4}\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")));
        assertTrue(texts.toString(), texts.contains("Carl's hall"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("carl@example.com    ")));
    }
}
