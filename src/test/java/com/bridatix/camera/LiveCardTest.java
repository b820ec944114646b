/*
 * Checks the player's card tab. Recordings for the current day are put into ShadowMNJni before the
 * player opens and the tab is clicked. With flags 0, the test expects them as timeline slots. With
 * flags 1|2|8, which leave out the 4 bit, the card panel is gone and the no-card panel shows.
 */
package com.bridatix.camera;

import android.view.View;

import com.bridatix.camera.activity.PlayTaskActivity;
import com.bridatix.camera.host.Screens;
import com.bridatix.camera.host.ShadowMNJni;
import com.vallavel.ruler.RulerView;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The card tab shows the day's card recordings as slots on the timeline. */
public class LiveCardTest extends LiveBase {
    /**
     * The date is formatted once, with Locale.US, so the "yyyy-MM-dd" prefix keeps ASCII digits
     * under any default locale. Recordings built from it fall on the day the tests run.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

    @Test
    public void dayWithRecordingsShowsSlots() {
        ShadowMNJni.addRecording("SN1", TODAY + " 00:10:00", TODAY + " 00:15:00", -1);
        // The two recordings differ in their last argument (-1 and 3), and the wait below expects
        // exactly two slots, so each recording gives its own slot.
        ShadowMNJni.addRecording("SN1", TODAY + " 00:20:00", TODAY + " 00:21:00", 3);
        PlayTaskActivity player = open(PlayTaskActivity.class, camera(1, 0));
        player.findViewById(R.id.btn_card).performClick();
        RulerView ruler = player.findViewById(R.id.ruler_view);
        // The null check comes first because the slot list may not exist until the card data
        // arrives. waitFor polls for up to 3000 ms.
        assertTrue(waitFor(() -> ruler.getVedioTimeSlot() != null && ruler.getVedioTimeSlot().size() == 2, 3000));
        assertEquals(View.VISIBLE, player.findViewById(R.id.linear_card).getVisibility());
    }

    @Test
    public void sharedWithoutPlaybackBitShowsNoTimeline() {
        ShadowMNJni.addRecording("SN1", TODAY + " 00:10:00", TODAY + " 00:15:00", -1);
        PlayTaskActivity player = open(PlayTaskActivity.class, camera(1, 1 | 2 | 8));
        player.findViewById(R.id.btn_card).performClick();
        // The expected result here is an absence, so there is nothing to poll for. Instead, 500 ms
        // of simulated time lets pending work run before the visibility checks.
        Screens.pass(500);
        assertEquals(View.GONE, player.findViewById(R.id.linear_card).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.rl_no_card).getVisibility());
    }
}
