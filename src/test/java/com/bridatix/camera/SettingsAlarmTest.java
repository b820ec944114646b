/*
 * Drives the settings hub's alarm screen under Robolectric and checks the results in the shadowed
 * device layer and in the cloud's state. The first test switches motion detection off, which
 * writes false into the device config. It then switches push off, which leaves the cloud's
 * push_list empty. The second test checks that saving the push time after a sensitivity change
 * keeps the level the user chose. Each step lets queued work run with Screens.pass before state is
 * read, because the screens answer asynchronously.
 */
package com.bridatix.camera;

import android.app.Activity;

import com.bridatix.camera.activity.SETMainActivity;
import com.bridatix.camera.activity.SETVerifaceActivity;
import com.bridatix.camera.host.Screens;
import com.bridatix.camera.host.ShadowMNJni;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Motion detection on the device and alarm push on the cloud, from the settings hub. */
public class SettingsAlarmTest extends AppTest {
    @Test
    public void motionDetectionAndAlarmPushSwitchedOff() {
        SETMainActivity hub = SettingsScreens.openHub(SettingsScreens.ownDevice(cloud, "SN0001", 1));
        hub.findViewById(R.id.set_dynamic).performClick();
        Activity alarms = Screens.next(hub, 1000);
        assertEquals(SETVerifaceActivity.class, alarms.getClass());
        // Lets the alarm screen's start-up requests be answered before its switches are read;
        // reading the tags earlier could see them before they are set.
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

    @Test
    public void pushTimeSavedAfterSensitivityKeepsTheChosenLevel() {
        SETMainActivity hub = SettingsScreens.openHub(SettingsScreens.ownDevice(cloud, "SN0001", 1));
        hub.findViewById(R.id.set_dynamic).performClick();
        Activity alarms = Screens.next(hub, 1000);
        Screens.pass(1500);
        alarms.findViewById(R.id.sis_sensitivity).performClick();
        Activity sensitivity = Screens.next(alarms, 1000);
        sensitivity.findViewById(R.id.sensitivity_low).performClick();
        Screens.pass(1500);
        AccountSteps.back(sensitivity, alarms);
        Screens.back(sensitivity, alarms);
        // Choosing the low row leaves level 3 in the device's push config on the cloud; this value
        // is the baseline that the second assertion compares against.
        assertEquals(3, cloud.devices.get("SN0001").pushConfig.getIntValue("level"));

        alarms.findViewById(R.id.rl_setpushtimeLay).performClick();
        Activity pushTime = Screens.next(alarms, 1000);
        pushTime.findViewById(R.id.tv_rights).performClick();
        Screens.pass(1500);
        // The same level after the push-time save shows that the save sent the chosen level; a
        // save that resent an older level would make this read something other than 3.
        assertEquals(3, cloud.devices.get("SN0001").pushConfig.getIntValue("level"));
    }
}
