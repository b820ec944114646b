/*
 * Tests the hub's firmware row against the cloud's firmware reply and the device layer. The helper
 * seeds firmware dated later than the device's "2020-01-01" version, opens the update screen and
 * presses start. From there, one test confirms the dialog and waits for the device reboot. Another
 * shows that a type 2 device with a low battery gets a refusal toast and no upgrader call. A third
 * shows that firmware with the device's own date hides the update row and shows that date as text.
 */
package com.bridatix.camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.bridatix.camera.activity.SETMainActivity;
import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.host.CloudState;
import com.bridatix.camera.host.Screens;
import com.bridatix.camera.host.ShadowMNJni;
import com.bridatix.camera.modules.cloud.UpdateFirmwareActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A firmware update from the settings hub, and the doorbell low-battery refusal. */
public class SettingsFirmwareTest extends AppTest {
    /** Opens the hub for a device the cloud offers newer firmware for, then the update screen. */
    private Activity updateScreen(String sn, int type) {
        DevListsBean.DevicesBean device = SettingsScreens.ownDevice(cloud, sn, type);
        // ownDevice sets the device version to "2020-01-01", so "2021-06-01" counts as newer and
        // the hub must show the update row; the next assertion depends on that.
        cloud.devices.get(sn).firmware = new CloudState.Firmware("2021-06-01", "Fixes", new byte[]{1, 2, 3});
        SETMainActivity hub = SettingsScreens.openHub(device);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.dev_item_update).getVisibility());
        hub.findViewById(R.id.dev_item_update).performClick();
        Activity update = Screens.next(hub, 1000);
        assertEquals(UpdateFirmwareActivity.class, update.getClass());
        // The helper stops right after start, so each test decides what follows: confirming the
        // dialog, or checking the refusal toast.
        update.findViewById(R.id.start_updata).performClick();
        return update;
    }

    @Test
    public void updateRunsToTheReboot() {
        Activity update = updateScreen("SN0001", 1);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Twelve seconds of scheduler time let the whole update sequence run, through to the
        // reboot call the next lines check.
        Screens.pass(12000);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.update_success), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowMNJni.received("SN0001").contains("magicBox.reboot"));
        assertTrue(update.isFinishing());
    }

    @Test
    public void doorbellWithLowBatteryRefusesTheUpdate() {
        // The battery level of 10 is set before the hub opens, so it is already known when start
        // is pressed inside updateScreen.
        ShadowMNJni.battery("SN0002", 10, false);
        updateScreen("SN0002", 2);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.update_fire), ShadowToast.getTextOfLatestToast());
        // No upgrader.getState call reached the device, so the refusal came before any upgrade
        // step.
        assertFalse(ShadowMNJni.received("SN0002").contains("upgrader.getState"));
    }

    @Test
    public void firmwareOfTheSameDateIsNotOffered() {
        DevListsBean.DevicesBean device = SettingsScreens.ownDevice(cloud, "SN0003", 1);
        cloud.devices.get("SN0003").firmware = new CloudState.Firmware("2020-01-01", "Same", new byte[]{1});
        SETMainActivity hub = SettingsScreens.openHub(device);
        assertEquals(View.GONE, hub.findViewById(R.id.dev_item_update).getVisibility());
        assertTrue(Screens.texts(hub).contains("2020-01-01"));
    }
}
