/*
 * Follows a doorbell of type 2 from ring to answer. Accepting must open RingPlayTaskActivity with
 * one set of live controls and mark the alarm's subAlarmType 2. Sliding off Reject and cancelling
 * must change nothing. A real Reject must start SplashActivity and mark 3. A ring left alone must
 * finish between 59 and 60.5 s and mark 1. bellSound runs before each test; ring() starts
 * RingActivity from built extras, without a push.
 */
package com.bridatix.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.bridatix.camera.activity.LoginActivity;
import com.bridatix.camera.activity.SplashActivity;
import com.bridatix.camera.host.CloudState;
import com.bridatix.camera.host.Screens;
import com.bridatix.camera.host.ShadowMNJni;
import com.bridatix.camera.modules.ring.RingActivity;
import com.bridatix.camera.modules.ring.RingPlayTaskActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A doorbell rings, the user answers on the ring screen and watches the door live. */
public class RingDoorbellTest extends AppTest {

    /**
     * The host plays the bell as a 2-minute sound: Robolectric's player doubles its pending events
     * at each loop of a looping sound, which a short bell looped for a minute would make explode.
     */
    @Before
    public void bellSound() {
        // Every media source reports a 120000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(120000, 0));
    }

    private Activity signIn() {
        cloud.addAccount("ann@example.com", "secret12");
        LoginActivity login = Screens.start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.login_users)).setText("ann@example.com");
        ((EditText) login.findViewById(R.id.login_pwds)).setText("secret12");
        login.findViewById(R.id.login_go).performClick();
        return Screens.next(login, 5000);
    }

    @Test
    public void answeredRingOpensTheDoorbellPlayerAndReportsAnswered() {
        Activity frame = signIn();
        cloud.addDevice("ann@example.com", "DB0001", 2, "Front door");
        // The alarm starts with subAlarmType 0; the assertions read the values the app reports
        // back into it.
        CloudState.Alarm alarm = cloud.addAlarm("DB0001", 10, 0, System.currentTimeMillis(), null);

        // The ring comes through ShadowMNJni; RingActivity must be the screen started from the
        // frame within 1 s.
        ShadowMNJni.ringDoorbell("DB0001", alarm.alarmId, alarm.alarmTime);
        Activity ring = Screens.next(frame, 1000);
        assertEquals(RingActivity.class, ring.getClass());
        assertWhole(ring, "Bridatix Camera");

        Screens.tap(ring.getWindow().getDecorView(), "Accept");
        Activity player = Screens.next(ring, 1000);
        assertEquals(RingPlayTaskActivity.class, player.getClass());
        assertWhole(player, "Doorbell call");
        assertWhole(player, "Settings");
        Screens.pass(1500);
        // After 1.5 s the answer must have been reported as subAlarmType 2.
        assertEquals(2, alarm.subAlarmType);

        // Live view for the doorbell: the picture plays at the top, under one set of live controls.
        View picture = player.findViewById(R.id.gl_SurfaceViewPlay1);
        assertTrue(picture.getGlobalVisibleRect(new Rect()));
        assertFalse(player.findViewById(R.id.progress_image).isShown());
        List<String> shown = Screens.texts(player);
        // Exactly one "Snapshot" text means exactly one set of live controls is on screen.
        assertEquals(shown.toString(), 1, Collections.frequency(shown, "Snapshot"));
        assertFalse(shown.contains("Later"));
        // The taps are scoped to the picture view. "Playback" must bring up the day navigation,
        // and "Live" must bring back the "Playback" label.
        Screens.tap(picture, "Playback");
        assertTrue(Screens.texts(player).contains("Previous day"));
        Screens.tap(picture, "Live");
        assertTrue(Screens.texts(player).contains("Playback"));
    }

    /** Opens the ring screen with the extras FrameActivity gives it, for a signed-in owner. */
    private Activity ring(CloudState.Alarm alarm) {
        Intent intent = new Intent();
        // alarmId is quoted and alarmTime is a bare number in the JSON. alarmTime is also passed
        // as its own extra.
        intent.putExtra("customContentString", "{\"deviceSn\":\"DB0001\",\"deviceType\":\"2\",\"alarmId\":\""
                + alarm.alarmId + "\",\"alarmTime\":" + alarm.alarmTime + "}");
        intent.putExtra("alarmTime", alarm.alarmTime);
        return Screens.start(RingActivity.class, intent);
    }

    @Test
    public void rejectReturnsToTheAppAndAnUnansweredRingEndsAfterOneMinute() {
        CloudState.Account ann = signedIn("ann@example.com");
        cloud.addDevice("ann@example.com", "DB0001", 2, "Front door");
        CloudState.Alarm rejected = cloud.addAlarm("DB0001", 10, 0, System.currentTimeMillis(), null);
        CloudState.Alarm missed = cloud.addAlarm("DB0001", 10, 0, System.currentTimeMillis(), null);

        Activity first = ring(rejected);
        // A press that slides off and is cancelled reports nothing.
        View reject = first.findViewById(R.id.btn_repulse);
        // All three events share down time t. Moving to x = 500 takes the finger off the button,
        // and CANCEL then ends the press without a click.
        long t = SystemClock.uptimeMillis();
        reject.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        reject.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_MOVE, 500, 5, 0));
        reject.dispatchTouchEvent(MotionEvent.obtain(t, t + 160, MotionEvent.ACTION_CANCEL, 500, 5, 0));
        Screens.pass(1500);
        assertEquals(0, rejected.subAlarmType);
        assertFalse(first.isFinishing());
        Screens.tap(first.getWindow().getDecorView(), "Reject");
        assertEquals(SplashActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        Screens.pass(1500);
        assertEquals(3, rejected.subAlarmType);

        Activity second = ring(missed);
        // After 59 s the ring screen must still be open. After 1.5 s more it must be finishing, so
        // the timeout lies between 59 and 60.5 s.
        Screens.pass(59000);
        assertFalse(second.isFinishing());
        Screens.pass(1500);
        assertTrue(second.isFinishing());
        assertEquals(1, missed.subAlarmType);
    }
}
