/*
 * Checks that the settings hub's rows write values into the shadowed device config. The status
 * lamp switch turns NetLight.Enable off. The language list sets Language. The picture list, opened
 * after the camera has been left mirrored, sets the mirror flag back to false. List rows are
 * tapped through tapRow, which first checks the row's label, so a change in row order fails on the
 * label instead of setting a wrong value.
 */
package com.bridatix.camera;

import RENVERA.MNJni;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bridatix.camera.activity.SETMainActivity;
import com.bridatix.camera.host.Screens;
import com.bridatix.camera.host.ShadowMNJni;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The settings hub sets a value on the device. */
public class SettingsHubTest extends AppTest {
    @Test
    public void statusLampSwitchedOffReadsBackFromTheDevice() {
        SETMainActivity hub = SettingsScreens.openHub(SettingsScreens.ownDevice(cloud, "SN0001", 1));
        // The tag read before the tap is the start state; the config read after the tap proves
        // that the click reached the device and not only the view.
        assertEquals("on", hub.findViewById(R.id.breathing_lamp).getTag());
        hub.findViewById(R.id.breathing_lamp).performClick();
        Screens.pass(500);
        assertEquals(false, ShadowMNJni.config("SN0001", "NetLight.Enable"));
    }

    @Test
    public void languageAndPictureRowsSetTheDevice() {
        SETMainActivity hub = SettingsScreens.openHub(SettingsScreens.ownDevice(cloud, "SN0001", 1));
        hub.findViewById(R.id.setting_lan).performClick();
        Activity zone = Screens.next(hub, 1000);
        zone.findViewById(R.id.languagezone_lan).performClick();
        Activity language = Screens.next(zone, 1000);
        Screens.pass(500);
        // Row 1 of the language list must read "SimpChinese"; tapping it must store the same text
        // as the device's Language.
        tapRow(language, R.id.lv_lans, 1, "SimpChinese");
        assertEquals("SimpChinese", ShadowMNJni.config("SN0001", "Language"));

        Screens.back(language, zone);
        Screens.back(zone, hub);
        // The camera was left mirrored, from another phone.
        MNJni.RequestWithMsgTunnel("SN0001", "{\"id\":1,\"method\":\"configManager.setConfig\",\"params\":{\"name\":\"VideoInOptions[0].Mirror\",\"table\":true}}");
        hub.findViewById(R.id.setting_pic).performClick();
        Activity picture = Screens.next(hub, 1000);
        Screens.pass(500);
        tapRow(picture, R.id.lv_picture, 0, picture.getString(R.string.st_picture_rotate0));
        assertEquals(false, ShadowMNJni.config("SN0001", "VideoInOptions[0].Mirror"));
    }

    /** Taps the cell that holds the label of the list's row, as a finger on the label does. */
    private static void tapRow(Activity screen, int list, int row, String label) {
        // getChildAt works only for rows the ListView has laid out, which is why callers let time
        // pass before tapping.
        TextView text = (TextView) ((ListView) screen.findViewById(list)).getChildAt(row).findViewById(R.id.tv_zoneText);
        assertEquals(label, text.getText().toString());
        ((View) text.getParent()).performClick();
        // Gives the device reply time to arrive before the caller reads the config.
        Screens.pass(500);
    }
}
