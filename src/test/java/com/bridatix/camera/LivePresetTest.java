/*
 * Drives the pan-tilt player for a camera of type 7. First, saving a position through the naming
 * screen must add a preset named with the angle text plus "1", and it must also appear in
 * device.prePositions. Second, repeatedly pushing the joystick up must end with the border toast.
 * Third, flags 2|4|8, which leave out the 1 bit, must hide the pan-tilt panel and show the no-card
 * panel.
 */
package com.bridatix.camera;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bridatix.camera.activity.PlayShakHeadCameraActivity;
import com.bridatix.camera.activity.SetPerPositionNameActivity;
import com.bridatix.camera.host.Screens;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A PTZ camera's position saved as a preset shows in the preset list. */
public class LivePresetTest extends LiveBase {
    @Test
    public void savedPresetShowsInTheList() {
        PlayShakHeadCameraActivity player = open(PlayShakHeadCameraActivity.class, camera(7, 0));
        player.findViewById(R.id.tv_navigation_collection).performClick();
        touch(player.findViewById(R.id.collection), MotionEvent.ACTION_DOWN);
        touch(player.findViewById(R.id.collection), MotionEvent.ACTION_UP);
        // The collection button reacts to a down and up touch pair; the screen it starts must be
        // SetPerPositionNameActivity, found within 3 s.
        Activity naming = Screens.next(player, 3000);
        assertEquals(SetPerPositionNameActivity.class, naming.getClass());
        naming.findViewById(R.id.tv_rights).performClick();
        assertTrue(waitFor(naming::isFinishing, 5000));
        // Robolectric does not pass a finishing activity's result back to its caller, so the
        // naming screen's intent and result code are handed to the player by hand.
        shadowOf(player).receiveResult(naming.getIntent(), shadowOf(naming).getResultCode(), null);
        String name = player.getString(R.string.angle_text) + "1";
        assertTrue(waitFor(() -> Screens.texts(player).contains(name), 5000));
        assertEquals(1, device.prePositions.size());
    }

    @Test
    public void joystickHeldUpStopsAtTheLimitAndSaysSo() {
        PlayShakHeadCameraActivity player = open(PlayShakHeadCameraActivity.class, camera(7, 0));
        View rocker = player.findViewById(R.id.rv_rockerView);
        String border = player.getString(R.string.to_the_border);
        // The loop makes at most eight pushes and stops as soon as the latest toast is the border
        // text. If eight pushes are not enough, the assertion after the loop fails.
        for (int i = 0; i < 8 && !border.equals(ShadowToast.getTextOfLatestToast()); i++) {
            long now = SystemClock.uptimeMillis();
            // The press lands at the rocker's top centre (x = half the width, y = 0), which is the
            // furthest upward point. The down and up events share the same time stamps, and the
            // 200 ms holds come from Screens.pass.
            rocker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rocker.getWidth() / 2f, 0, 0));
            Screens.pass(200);
            rocker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, rocker.getWidth() / 2f, 0, 0));
            Screens.pass(200);
        }
        assertEquals(border, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharedWithoutPtzBitGetsNoControls() {
        PlayShakHeadCameraActivity player = open(PlayShakHeadCameraActivity.class, camera(7, 2 | 4 | 8));
        assertEquals(View.GONE, player.findViewById(R.id.rl_center_shak_lay).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.rl_no_card).getVisibility());
    }
}
