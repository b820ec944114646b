/*
 * Checks the keep-alive chain: app start starts LongRunningService, which shows a foreground
 * notification and schedules an alarm whose intent targets AlarmRevice. Starting the service by
 * hand with the recorded intent stands in for the system delivering it.
 */
package com.bridatix.camera;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.bridatix.camera.receiver.AlarmRevice;
import com.bridatix.camera.receiver.LongRunningService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The app's start sends the keep-alive alarm, which starts the background service, which arms the next alarm. */
public class KeepAliveTest extends AppTest {

    @Test
    public void appStartStartsTheServiceWhichArmsTheNextAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        // Idling the main looper runs work queued during app start, including the service start
        // that is checked next.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LongRunningService.class.getName(), started.getComponent().getClassName());

        // Robolectric does not run started services itself, so the recorded intent is used to
        // create the service and deliver one start command.
        LongRunningService service = Robolectric.buildService(LongRunningService.class, started).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        // The next scheduled alarm must carry an intent aimed at AlarmRevice, which closes the
        // loop back to the service.
        ShadowAlarmManager.ScheduledAlarm next = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmRevice.class.getName(), shadowOf(next.operation).getSavedIntent().getComponent().getClassName());
    }
}
