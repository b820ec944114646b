package com.bridatix.camera;

import android.app.Activity;

import com.bridatix.camera.activity.SETMainActivity;
import com.bridatix.camera.activity.SETVerifaceActivity;
import com.bridatix.camera.host.Screens;
import com.bridatix.camera.host.ShadowMNJni;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** J22: motion detection on the device and alarm push on the cloud, from the settings hub. */
public class SettingsAlarmTest extends AppTest {
    @Test
    public void motionDetectionAndAlarmPushSwitchedOff() {
        SETMainActivity hub = SettingsScreens.openHub(SettingsScreens.ownDevice(cloud, "SN0001", 1));
        hub.findViewById(R.id.set_dynamic).performClick();
        Activity alarms = Screens.next(hub, 1000);
        assertEquals(SETVerifaceActivity.class, alarms.getClass());
        Screens.pass(1500);
        assertEquals("on", alarms.findViewById(R.id.n2_check_move_switch).getTag());
        alarms.findViewById(R.id.n2_check_move_switch).performClick();
        Screens.pass(500);
        assertEquals(false, ShadowMNJni.config("SN0001", "MotionDetect[0].Enable"));
        assertEquals("on", alarms.findViewById(R.id.home_push).getTag());
        alarms.findViewById(R.id.home_push).performClick();
        Screens.pass(1500);
        assertEquals("[]", cloud.devices.get("SN0001").pushConfig.get("push_list").toString());
    }
}
