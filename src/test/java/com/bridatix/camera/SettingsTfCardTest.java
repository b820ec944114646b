package com.bridatix.camera;

import android.app.Activity;
import android.app.Dialog;

import com.bridatix.camera.activity.SETMainActivity;
import com.bridatix.camera.activity.TFCardInfoActivity;
import com.bridatix.camera.host.Screens;
import com.bridatix.camera.host.ShadowMNJni;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The TF card screen shows the card's use, sets the recording mode and formats it. */
public class SettingsTfCardTest extends AppTest {
    /** The hub's SD card row opens the card screen of a camera whose card holds one recording. */
    private Activity cardWithARecording() {
        ShadowMNJni.addRecording("SN0001", "2024-05-01 10:00:00", "2024-05-01 10:05:00", -1);
        SETMainActivity hub = SettingsScreens.openHub(SettingsScreens.ownDevice(cloud, "SN0001", 1));
        hub.findViewById(R.id.setting_sd).performClick();
        Activity card = Screens.next(hub, 1000);
        assertEquals(TFCardInfoActivity.class, card.getClass());
        Screens.pass(1000);
        return card;
    }

    @Test
    public void formatAfterChoosingEventRecordingReportsDone() {
        Activity card = cardWithARecording();
        assertTrue(Screens.texts(card).contains("64.0 MB/32.0 GB"));

        card.findViewById(R.id.btn_format).performClick();
        Dialog mode = ShadowDialog.getLatestDialog();
        mode.findViewById(R.id.iv_alarm_recording).performClick();
        Screens.pass(500);
        mode.findViewById(R.id.btn_ok).performClick();
        Screens.pass(1000);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.format_tf_suc), ShadowToast.getTextOfLatestToast());
        assertEquals("2 00:00:00-23:59:59", ShadowMNJni.config("SN0001", "Record[0].TimeSection[0][0]"));
        assertTrue(Screens.texts(card).contains("0 B/32.0 GB"));
    }

    /** The user presses OK with no mode, then picks a mode in a second format dialog and backs out: the card keeps its recordings. */
    @Test
    public void formatBackedOutAfterAnEmptyOkKeepsTheRecordings() {
        Activity card = cardWithARecording();
        card.findViewById(R.id.btn_format).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Screens.pass(500);

        card.findViewById(R.id.btn_format).performClick();
        Dialog mode = ShadowDialog.getLatestDialog();
        mode.findViewById(R.id.iv_alarm_recording).performClick();
        Screens.pass(500);
        mode.onBackPressed();
        Screens.pass(1000);
        assertEquals(0, Collections.frequency(ShadowMNJni.received("SN0001"), "devStorage.formatPatition"));
        assertTrue(Screens.texts(card).contains("64.0 MB/32.0 GB"));
    }
}
