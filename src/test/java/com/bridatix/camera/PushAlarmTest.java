package com.bridatix.camera;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.widget.EditText;

import com.bridatix.camera.activity.LoginActivity;
import com.bridatix.camera.host.Screens;
import com.bridatix.camera.push.FirebasePushReceiver;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J33: an alarm push arrives through FCM and the user taps its notification. */
public class PushAlarmTest extends AppTest {

    private Activity signIn() {
        cloud.addAccount("ann@example.com", "secret12");
        LoginActivity login = Screens.start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.login_users)).setText("ann@example.com");
        ((EditText) login.findViewById(R.id.login_pwds)).setText("secret12");
        login.findViewById(R.id.login_go).performClick();
        return Screens.next(login, 5000);
    }

    /** Hands an FCM message to the app's messaging service as Firebase would. */
    private static void deliver(String deviceType, String alarmType, long alarmTime) {
        Map<String, String> data = new HashMap<>();
        data.put("deviceSn", "CAM001");
        data.put("deviceType", deviceType);
        data.put("alarmId", "77");
        data.put("alarmTime", String.valueOf(alarmTime));
        data.put("alarmType", alarmType);
        data.put("subAlarmType", "0");
        Robolectric.setupService(FirebasePushReceiver.class).onMessageReceived(new RemoteMessage("fcm", data,
                new RemoteMessage.Notification("Motion", "Motion seen by Garage")));
    }

    @Test
    public void cameraAlarmNotificationOpensTheAlarmTab() throws Exception {
        Activity frame = signIn();
        deliver("1", "8", System.currentTimeMillis());

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Motion seen by Garage", shadowOf(n).getContentText());
        n.contentIntent.send();
        Activity home = Screens.next(frame, 1000);
        assertEquals(HomeActivity.class, home.getClass());
        Screens.pass(500);
        assertEquals(1, ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).getCurrentTab());
    }
}
