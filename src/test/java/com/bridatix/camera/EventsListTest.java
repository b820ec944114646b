/*
 * Signs in with two devices and three alarms on the cloud, one from a minute ago on SN2, one from
 * two minutes ago on SN1 and one from a day earlier on SN1, then drives HomeActivity's alarm tab.
 * openAlarmTab starts the screen, taps tab 1 and passes time until either the empty tip or a From:
 * line shows. Every test builds on it, and openStranger goes on to open today's first listed alarm
 * in MsgPlayBackActivity. Checks read the screen texts, the requests and alarms the cloud
 * recorded, and the clips ShadowMNJni was asked to play.
 */
package com.bridatix.camera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bridatix.camera.activity.DynamicTopActivity;
import com.bridatix.camera.host.CloudState;
import com.bridatix.camera.host.LegacyMediaStore;
import com.bridatix.camera.host.Screens;
import com.bridatix.camera.host.ShadowMNJni;
import com.bridatix.camera.modules.event.MsgPlayBackActivity;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The alarm tab of the camera home lists the cloud's alarms by day, filters them, opens a
 * day, plays an alarm's clip through the device SDK and deletes alarms.
 */
public class EventsListTest extends AppTest {
    /**
     * One day in milliseconds (86,400,000), kept as a long so that multiples and sums with
     * currentTimeMillis stay in long arithmetic.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    /**
     * Kept to check the day each alarm is listed under and which alarm remains after a delete.
     */
    private CloudState.Alarm stranger, older;
    private HomeActivity home;

    @Before
    public void signedInWithAlarms() {
        CloudState.Account me = signedIn("ann@example.com");
        // The clip folder, as FrameActivity.setFilePath sets it on the way to the device list.
        Constants.RecordPath = RuntimeEnvironment.getApplication().getExternalFilesDir(null) + "/Camera/recordPath/";
        cloud.addDevice("ann@example.com", "SN1", 1, "Hall");
        cloud.addDevice("ann@example.com", "SN2", 1, "Yard");
        long now = System.currentTimeMillis();
        // The two alarms that are expected to be listed, the stranger from a minute ago and the
        // older one from a day and a minute ago, fall on today and yesterday; the two-minute-old
        // SN1 alarm is expected to show no From line.
        stranger = cloud.addAlarm("SN2", 3, 4, now - 60000, null);
        cloud.addAlarm("SN1", 8, 0, now - 120000, null);
        older = cloud.addAlarm("SN1", 3, 4, now - DAY - 60000, null);
        // These statics are reset before each test so that values left by other screens or tests
        // do not change what HomeActivity shows.
        FrameActivity.devType = 1;
        // Hand-overs other screens leave in statics (a device picked in live view, a delete).
        Constants.isLivePlayToDynamic = null;
        Constants.deviceisNoExist = false;
        Constants.deviceNameIsReset = false;
    }

    /** Opens the camera home screen, taps its alarm tab and waits for the list or its empty tip. */
    private void openAlarmTab() {
        home = Screens.start(HomeActivity.class, new Intent());
        home.tabhost.getTabWidget().getChildTabViewAt(1).performClick();
        // Polls in 200 ms steps for at most 20 s of passed time, then gives 500 ms more for the
        // list to settle.
        for (int t = 0; t < 20000 && !loaded(Screens.texts(home)); t += 200) {
            Screens.pass(200);
        }
        Screens.pass(500);
    }

    private static boolean loaded(List<String> texts) {
        // Either the empty tip or any From: line counts as the list having loaded.
        return texts.contains("No events yet") || texts.stream().anyMatch(t -> t.startsWith("From:"));
    }

    private static String day(long time) {
        return DateUtil.getStringDateByLong(time, "yyyy-MM-dd");
    }

    private static List<String> froms(List<String> texts) {
        return texts.stream().filter(t -> t.startsWith("From:")).collect(Collectors.toList());
    }

    private static View popup() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop.getContentView();
    }

    @Test
    public void alarmsOfTheCloudShowGroupedByDay() {
        openAlarmTab();
        assertWhole(home, "Alarms");
        List<String> texts = Screens.texts(home);
        // Day headers are located by their index in text order; the From: lines between two
        // headers belong to the earlier header's day, and those after yesterday's header belong to
        // yesterday.
        int today = texts.indexOf(day(stranger.alarmTime));
        int yesterday = texts.indexOf(day(older.alarmTime));
        assertTrue(today >= 0 && yesterday > today);
        assertEquals(Collections.singletonList("From:Yard"), froms(texts.subList(today, yesterday)));
        assertEquals(Collections.singletonList("From:Hall"), froms(texts.subList(yesterday, texts.size())));
    }

    /** The list looks back one day at a time, today and 8 days more, then tells there is nothing. */
    @Test
    public void withNoAlarmInNineDaysTheListSaysSoAfterLookingBackEightDays() {
        // The only alarm left is ten days back, outside the nine days the list looks at.
        cloud.alarms.clear();
        cloud.addAlarm("SN1", 3, 4, System.currentTimeMillis() - 10 * DAY, null);
        openAlarmTab();
        Set<Long> daysAsked = new HashSet<>();
        // Only the distinct startTime values sent to the alarm list path are counted, so repeated
        // requests for one day count once.
        for (CloudState.Call call : cloud.requests()) {
            if (call.path.equals("/api/v3/alarms/list")) {
                daysAsked.add(call.params.getLong("startTime"));
            }
        }
        // Nine distinct days means today plus eight earlier days.
        assertEquals(9, daysAsked.size());
        assertTrue(Screens.texts(home).contains("No events yet"));
    }

    @Test
    public void filterByDeviceShowsOnlyThatDevicesAlarms() {
        openAlarmTab();
        home.findViewById(R.id.newevent_search).performClick();
        RecyclerView devices = popup().findViewById(R.id.pop_rv);
        // The 100 ms lets the popup's rows be laid out before they are tapped by text.
        Screens.pass(100);
        Screens.tap(devices, "Hall");
        Screens.tap(devices, "Confirm");
        Screens.pass(3000);
        List<String> texts = Screens.texts(home);
        assertTrue(texts.contains("From:Hall"));
        assertFalse(texts.contains("From:Yard"));
    }

    @Test
    public void pickingADayOpensThatDaysAlarms() {
        openAlarmTab();
        home.findViewById(R.id.newevent_tv_time).performClick();
        ViewGroup days = (ViewGroup) ((ViewGroup) popup().findViewById(R.id.calender_view)).getChildAt(0);
        days.getChildAt(days.getChildCount() - 2).performClick(); // yesterday
        // Picking a day opens DynamicTopActivity, which must list only yesterday's Hall alarm.
        Activity top = Screens.next(home, 1000);
        Screens.pass(3000);
        assertEquals(DynamicTopActivity.class, top.getClass());
        List<String> texts = Screens.texts(top);
        assertTrue(texts.contains("From:Hall"));
        assertFalse(texts.contains("From:Yard"));
    }

    /** Taps today's stranger alarm in the list and follows the playback screen it opens. */
    private MsgPlayBackActivity openStranger() {
        openAlarmTab();
        RecyclerView days = home.findViewById(R.id.event_rv);
        // Row 0 of the day list is today's group, and the first cell of its inner list is the
        // stranger alarm, the only one listed today.
        RecyclerView strangers = days.getChildAt(0).findViewById(R.id.new_event_rv);
        strangers.getChildAt(0).performClick();
        Activity next = Screens.next(home, 2000);
        Screens.pass(500);
        return (MsgPlayBackActivity) next;
    }

    @Test
    public void openingAnAlarmPlaysItsClipThroughTheDevice() {
        MsgPlayBackActivity play = openStranger();
        List<String> clips = ShadowMNJni.cloudClips();
        assertEquals(1, clips.size());
        // Exactly one clip request must reach the SDK, its URL being the alarm's video URL
        // followed by an expires query, and the visible pause control shows that playback has
        // started.
        assertTrue(clips.get(0).contains(stranger.videoUrl + "?expires="));
        assertEquals(View.VISIBLE, play.findViewById(R.id.pause).getVisibility());
    }

    @Test
    public void downloadingAClipSavesItOnThePhone() {
        // Registers a content provider under the authority media, so the app's media insert has a
        // target and rows holds what was inserted.
        Robolectric.setupContentProvider(LegacyMediaStore.class, "media");
        MsgPlayBackActivity play = openStranger();
        Screens.pass(1500); // the clip plays to its end
        play.findViewById(R.id.from_down).performClick();
        Screens.pass(2000);
        // The download must ask the SDK for the same URL that playback used; the saved row's _data
        // path must lie under RecordPath and point to a non-empty file.
        assertEquals(ShadowMNJni.cloudClips().get(0), ShadowMNJni.cloudClips().get(1));
        assertEquals("Download complete", ShadowToast.getTextOfLatestToast());
        File saved = new File(LegacyMediaStore.rows.get(0).getAsString("_data"));
        assertTrue(saved.getPath().startsWith(Constants.RecordPath) && saved.length() > 0);
    }

    @Test
    public void deletingAnAlarmRemovesItFromTheCloud() {
        MsgPlayBackActivity play = openStranger();
        play.findViewById(R.id.tv_rights).performClick(); // "Select"
        RecyclerView list = play.findViewById(R.id.list_msgdetail);
        Screens.pass(100);
        list.getChildAt(0).performClick();
        // After select mode is on and the first row is chosen, delete brings up a confirm dialog
        // whose positive button sends the delete, and 2 s pass for the reply.
        play.findViewById(R.id.xib_del).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_pos).performClick();
        Screens.pass(2000);
        // Only the chosen alarm leaves the cloud's list while the older one stays, and the Yard
        // line disappears from the screen.
        assertFalse(cloud.alarms.contains(stranger));
        assertTrue(cloud.alarms.contains(older));
        assertFalse(Screens.texts(play).contains("From:Yard"));
    }
}
