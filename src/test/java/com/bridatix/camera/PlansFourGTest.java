/*
 * Checks the 4G screen's card texts and its expiry rule. Each call of cardScreen adds a device of
 * type 5 with a card, opens FourGActivity for it, collects the texts after 3 s, and closes the
 * screen, so one test can open several. A past end time with state 0 shows both expired texts.
 * State 1 shows expired with ten days left. State 7 shows not activated rather than expired
 * despite a past end time. A future end time with state 0 shows neither expired text.
 */
package com.bridatix.camera;

import android.app.Activity;
import android.content.Intent;

import com.bridatix.camera.activity.FourGActivity;
import com.bridatix.camera.host.CloudState;
import com.bridatix.camera.host.Screens;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 4G card traffic and plan, and the card's expiry rule. */
public class PlansFourGTest extends AppTest {
    /**
     * One day in milliseconds, used to put end times one day back or ten days ahead.
     */
    private static final long DAY = 86400000L;

    @Before
    public void signedIn() {
        CloudState.Account a = signedIn("ann@example.com");
    }

    /** Opens the 4G screen of a 4G camera whose card has this end time and state; closes it after. */
    private List<String> cardScreen(String sn, long endTime, int state) {
        // Each call needs its own serial, because the serial also names the device and builds the
        // card's iccid.
        CloudState.Device d = cloud.addDevice("ann@example.com", sn, 5, "Gate " + sn);
        d.card = new CloudState.FourG();
        // The iccid is "8986" followed by the serial, for example "8986SN4G01" for SN4G01, which
        // the weekUsed request must carry.
        d.card.iccid = "8986" + sn;
        d.card.traffic = 1024;
        d.card.used = 200;
        d.card.endTime = endTime;
        d.card.state = state;
        d.card.packageName = "1 GB monthly";
        Activity four = Screens.start(FourGActivity.class,
                new Intent().putExtra("device_id", d.id).putExtra("device_name", d.name));
        Screens.pass(3000);
        List<String> shown = Screens.texts(four);
        four.finish();
        // The screen is finished and left before returning, so the next cardScreen call starts
        // from a clean state.
        Screens.leave(four);
        return shown;
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void cardPastItsEndTimeShowsExpired() {
        List<String> shown = cardScreen("SN4G01", System.currentTimeMillis() - DAY, 0);
        assertTrue(shown.toString(), shown.contains(text(R.string.expired)));
        assertTrue(shown.contains(text(R.string.the_package_has_expired)));
        assertTrue(shown.contains("1 GB monthly"));
        assertEquals("8986SN4G01", cloud.lastRequest("/api/v3/tfc_card/weekUsed").params.getString("iccid"));
    }

    @Test
    public void expiryRuleStateOneExpiresAndStateSevenNeverDoes() {
        List<String> stateOne = cardScreen("SN4G02", System.currentTimeMillis() + 10 * DAY, 1);
        assertTrue(stateOne.toString(), stateOne.contains(text(R.string.expired)));

        List<String> notActivated = cardScreen("SN4G03", System.currentTimeMillis() - DAY, 7);
        assertFalse(notActivated.toString(), notActivated.contains(text(R.string.expired)));
        assertTrue(notActivated.contains(text(R.string.inactivated)));

        List<String> running = cardScreen("SN4G04", System.currentTimeMillis() + 10 * DAY, 0);
        assertFalse(running.toString(), running.contains(text(R.string.expired)));
        assertFalse(running.contains(text(R.string.the_package_has_expired)));
    }
}
