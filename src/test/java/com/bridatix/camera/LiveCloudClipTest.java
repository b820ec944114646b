/*
 * Seeds one alarm of type 3, sub-type 4, a second old, into the cloud for SN1. The test then opens
 * the player's cloud tab and waits for the alarm as the single row of today's list. Tapping the
 * row's image must bring up the cloud playback title, and the player's _mVedioState must turn
 * true.
 */
package com.bridatix.camera;

import android.support.v7.widget.RecyclerView;

import com.bridatix.camera.activity.PlayTaskActivity;
import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.host.Screens;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** An alarm clip of today plays from the player's cloud tab. */
public class LiveCloudClipTest extends LiveBase {
    @Test
    public void alarmClipOfTodayPlays() {
        DevListsBean.DevicesBean camera = camera(1, 0);
        // The live screen lists today's stranger alarms (type 3, sub-type 4).
        cloud.addAlarm("SN1", 3, 4, System.currentTimeMillis() - 1000, null);
        PlayTaskActivity player = open(PlayTaskActivity.class, camera);
        player.findViewById(R.id.btn_cloud).performClick();
        RecyclerView today = player.findViewById(R.id.rvToday);
        assertTrue(waitFor(() -> today.getAdapter().getItemCount() == 1, 5000));
        // The list is measured and laid out by hand at 1000 x 400 px. Without a layout pass the
        // RecyclerView has no child views, and getChildAt(0) would return null.
        today.measure(0, 0);
        today.layout(0, 0, 1000, 400);
        today.getChildAt(0).findViewById(R.id.msg_img).performClick();
        String title = player.getString(R.string.cloud_playback);
        assertTrue(waitFor(() -> Screens.texts(player).contains(title), 5000));
        // Playback of the clip is judged by the same _mVedioState flag the live test reads.
        assertTrue(waitFor(() -> player._mVedioState, 3000));
    }
}
