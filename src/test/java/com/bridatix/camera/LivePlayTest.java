/*
 * Opens the live player and checks that video is playing, the placeholder image is gone, a
 * download rate is shown and the picture keeps changing. A second test opens a camera with flags
 * 15 and expects a watch-time request carrying the device's id.
 */
package com.bridatix.camera;

import android.view.View;

import com.bridatix.camera.activity.PlayTaskActivity;
import com.bridatix.camera.host.Screens;

import org.junit.Test;

import java.nio.ByteBuffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A camera from the device list plays live video. */
public class LivePlayTest extends LiveBase {
    @Test
    public void cameraFromTheListPlaysLive() {
        PlayTaskActivity player = open(PlayTaskActivity.class, camera(1, 0));
        assertTrue(player._mVedioState);
        assertEquals(View.GONE, player.findViewById(R.id.live_img).getVisibility());
        // The label must be an arrow, digits or dots, then "KB/S", for example "↓12.5KB/S". The
        // full list of on-screen texts serves as the failure message.
        assertTrue(Screens.texts(player).toString(), Screens.texts(player).stream().anyMatch(t -> t.matches("↓[0-9.]+KB/S")));
        // Ten seconds into live the picture still changes.
        Screens.pass(8500);
        // The frame is captured after 8.5 s and compared with later frames for up to 2 s. A
        // picture that stops changing near the ten-second mark therefore fails the test.
        ByteBuffer shown = player.renderer.getYUVByteBuffer(new int[1], new int[1]);
        assertTrue(waitFor(() -> !shown.equals(player.renderer.getYUVByteBuffer(new int[1], new int[1])), 2000));
    }

    @Test
    public void sharedCameraReportsItsWatchTime() {
        open(PlayTaskActivity.class, camera(1, 15));
        Screens.pass(500);
        // lastRequest gives the most recent call to that path. Its device_id must equal the id of
        // the device LiveBase set up.
        assertEquals(device.id, cloud.lastRequest("/api/v3/user/device_share/watch_time").params.getString("device_id"));
    }
}
