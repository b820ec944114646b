/*
 * Hands FCM data messages to FirebasePushReceiver and checks what each one leads to. A camera
 * alarm (device type 1, alarm 8) posts a notification whose intent opens HomeActivity on tab 1. A
 * doorbell alarm (type 2, alarm 10) starts RingActivity with the message as JSON. A type 1 message
 * with alarm 2, sub-type 10 sets the device's card-formatting flag to "YES". A splash sign-in with
 * saved credentials registers the issued FCM token with push_type 1.
 */
package com.bridatix.camera;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.bridatix.camera.activity.LoginActivity;
import com.bridatix.camera.activity.SplashActivity;
import com.bridatix.camera.host.Screens;
import com.bridatix.camera.modules.ring.RingActivity;
import com.bridatix.camera.push.FirebasePushReceiver;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push registration, and alarm pushes arriving through FCM. */
public class PushAlarmTest extends AppTest {

    @After
    public void noTokenNoRing() {
        // The issued token and RingActivity.isRinging are static, so they are reset after each
        // test to keep later tests clean.
        FirebaseInstanceId.issueToken(null);
        RingActivity.isRinging = false;
    }

    private Activity signIn() {
        cloud.addAccount("ann@example.com", "secret12");
        LoginActivity login = Screens.start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.login_users)).setText("ann@example.com");
        ((EditText) login.findViewById(R.id.login_pwds)).setText("secret12");
        login.findViewById(R.id.login_go).performClick();
        return Screens.next(login, 5000);
    }

    /** Hands an FCM message to the app's messaging service as Firebase would. */
    private static void deliver(String deviceType, String alarmType, String subAlarmType, long alarmTime) {
        // All values go in as strings, as FCM data payloads hold them; alarmTime is milliseconds
        // written as text.
        Map<String, String> data = new HashMap<>();
        data.put("deviceSn", "DEV001");
        data.put("deviceType", deviceType);
        data.put("alarmId", "77");
        data.put("alarmTime", String.valueOf(alarmTime));
        data.put("alarmType", alarmType);
        data.put("subAlarmType", subAlarmType);
        // setupService builds the service through its lifecycle before the message is handed to
        // onMessageReceived directly.
        Robolectric.setupService(FirebasePushReceiver.class).onMessageReceived(new RemoteMessage("fcm", data,
                new RemoteMessage.Notification("Alarm", "Motion seen by Garage")));
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void cameraAlarmNotificationOpensTheAlarmTab() throws Exception {
        Activity frame = signIn();
        deliver("1", "8", "0", System.currentTimeMillis());

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Motion seen by Garage", shadowOf(n).getContentText());
        // Sending the content PendingIntent starts the activity it holds, and Screens.next then
        // finds it as the screen after the frame.
        n.contentIntent.send();
        Activity home = Screens.next(frame, 1000);
        assertEquals(HomeActivity.class, home.getClass());
        Screens.pass(500);
        assertEquals(1, ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).getCurrentTab());
    }

    @Test
    public void doorbellPushOpensTheRingScreenAndCardPushMarksTheCard() {
        signIn();
        // Earlier starts from sign-in are cleared, so nextStarted returns what the ring push
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The ring's alarm time is one minute in the past.
        deliver("2", "10", "0", System.currentTimeMillis() - 60000);
        Intent ring = nextStarted();
        assertEquals(RingActivity.class.getName(), ring.getComponent().getClassName());
        // The payload is passed on as JSON text, with alarmId as the string "77".
        assertTrue(ring.getStringExtra("customContentString").contains("\"alarmId\":\"77\""));

        deliver("1", "2", "10", System.currentTimeMillis());
        assertEquals("YES", SharedPreferUtils.read("tf_card_waiting_for_formatting", "DEV001", ""));
    }

    @Test
    public void signInRegistersThePhonesFcmToken() {
        // notFirstRun and the saved user0 and pwd0 let the splash sign in by itself. The token
        // must be issued before the splash starts.
        notFirstRun();
        cloud.addAccount("ann@example.com", "secret12");
        pref("Info_Login", "user0", "ann@example.com");
        pref("Info_Login", "pwd0", "secret12");
        FirebaseInstanceId.issueToken("fcm-token-1");
        // Up to 8 s for the splash to move on, then 1 s for the registration request to reach
        // cloud.pushRegs.
        Screens.next(Screens.start(SplashActivity.class, new Intent()), 8000);
        Screens.pass(1000);
        JSONObject reg = cloud.pushRegs.get(0);
        assertEquals("fcm-token-1", reg.getString("push_token"));
        assertEquals(1, reg.getIntValue("push_type"));
    }
}
