package com.bridatix.camera;

import android.app.Activity;
import android.widget.EditText;

import com.bridatix.camera.activity.PingActivity;
import com.bridatix.camera.activity.PingResult1Activity;
import com.bridatix.camera.host.Screens;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** The ping diagnostics ping the host typed in (loopback here) and show ping's output. */
public class AppSettingsPingTest extends AppSettingsCase {
    @Test
    public void pingResultShowsForLoopback() throws ReflectiveOperationException {
        PingActivity ping = Screens.start(PingActivity.class, null);
        ((EditText) ping.findViewById(R.id.edit_ip)).setText("127.0.0.1");
        tap(ping, "Start ping");
        Activity result = Screens.next(ping, 500);
        assertTrue(result instanceof PingResult1Activity);
        untilShown(result, "bytes from 127.0.0.1");
        // Leaving the screen stops the ping after its next line.
        java.lang.reflect.Field field = PingResult1Activity.class.getDeclaredField("pingThread");
        field.setAccessible(true);
        Thread pinger = (Thread) field.get(result);
        Screens.leave(result);
        until("ping still running", () -> !pinger.isAlive());
    }
}
