package com.bridatix.camera;

import com.bridatix.camera.activity.SETMainActivity;
import com.bridatix.camera.host.Screens;
import com.bridatix.camera.host.ShadowMNJni;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** J21: the settings hub sets a value on the device. */
public class SettingsHubTest extends AppTest {
    @Test
    public void statusLampSwitchedOffReadsBackFromTheDevice() {
        SETMainActivity hub = SettingsScreens.openHub(SettingsScreens.ownDevice(cloud, "SN0001", 1));
        assertEquals("on", hub.findViewById(R.id.breathing_lamp).getTag());
        hub.findViewById(R.id.breathing_lamp).performClick();
        Screens.pass(500);
        assertEquals(false, ShadowMNJni.config("SN0001", "NetLight.Enable"));
    }
}
