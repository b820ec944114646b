/*
 * Holds the talk button on the live player. The talking tip must appear, and ShadowMNJni must
 * count audio bytes for SN1, each within 3 s. Releasing the button must hide the tip with no wait.
 */
package com.bridatix.camera;

import android.view.MotionEvent;
import android.view.View;

import com.bridatix.camera.activity.PlayTaskActivity;
import com.bridatix.camera.host.ShadowMNJni;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Holding "Hold to talk" sends the phone's voice to the camera's speaker. */
public class LiveTalkTest extends LiveBase {
    @Test
    public void holdingToTalkReachesTheCameraSpeaker() {
        PlayTaskActivity player = open(PlayTaskActivity.class, camera(1, 0));
        View talk = player.findViewById(R.id.tv_hold_and_talk);
        touch(talk, MotionEvent.ACTION_DOWN);
        assertTrue(waitFor(() -> player.findViewById(R.id.ll_istalk_tip_lay).getVisibility() == View.VISIBLE, 3000));
        // heardBytes counts bytes that reached SN1. The wait allows for audio capture starting
        // after the press.
        assertTrue(waitFor(() -> ShadowMNJni.heardBytes("SN1") > 0, 3000));
        touch(talk, MotionEvent.ACTION_UP);
        assertEquals(View.GONE, player.findViewById(R.id.ll_istalk_tip_lay).getVisibility());
    }
}
