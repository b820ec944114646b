/*
 * Sets up an attendance device with a face-library group, a second device of another type and
 * three records across two days on the cloud. It then walks from FrameActivity's device-type list
 * to the attendance device list and on to the record screen. Records are checked by the names
 * shown: today's two must show, and yesterday's must not. The calendar strip in the day-picker
 * popup then moves the screen to yesterday. A second test starts AttendanceActivity directly with
 * a device that has no face library.
 */
package com.bridatix.camera;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.host.CloudState;
import com.bridatix.camera.host.Screens;
import com.bridatix.camera.modules.attendance.AttendanceActivity;
import com.bridatix.camera.modules.attendance.AttendanceDeviceListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A face-attendance device, opened from the device types, lists its records by day. */
public class AttendanceRecordsTest extends AppTest {

    /** Today (0) or an earlier day at the given hour. */
    private static long at(int daysAgo, int hour) {
        // Takes the current local time, moves back daysAgo days, then sets the hour and zero
        // minutes, keeping the current seconds and milliseconds; for example, at(1, 18) is
        // yesterday at 18:00 plus the current seconds.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void deviceListsTodaysRecordsThenTheDayPicked() {
        CloudState.Account a = signedIn("ann@example.com");
        CloudState.Device d = cloud.addDevice("ann@example.com", "ATT001", 3, "Front desk");
        d.facelib = cloud.addGroup("ann@example.com", "My family").id;
        cloud.addDevice("ann@example.com", "CAM001", 1, "Hall");
        cloud.addAlarm("ATT001", 3, 3, at(0, 9), "Bob");
        // A record at 1 o'clock must still be listed under today alongside the 9 o'clock one.
        cloud.addAlarm("ATT001", 3, 3, at(0, 1), "Carol");
        cloud.addAlarm("ATT001", 3, 3, at(1, 18), "Dave");

        Activity frame = Screens.start(FrameActivity.class, new Intent());
        Screens.pass(2000);
        RecyclerView types = frame.findViewById(R.id.dev_manager_rv);
        // Child 1 of the type list is tapped as the attendance entry; the screen it opens must
        // list the attendance device and not the Hall camera.
        types.getChildAt(1).performClick();
        Activity list = Screens.next(frame, 2000);
        assertEquals(AttendanceDeviceListActivity.class, list.getClass());
        Screens.pass(2000);
        List<String> devices = Screens.texts(list);
        assertTrue(devices.toString(), devices.contains("Front desk"));
        assertFalse(devices.contains("Hall"));

        ((RecyclerView) list.findViewById(R.id.attendance_recycler)).getChildAt(0).performClick();
        Activity records = Screens.next(list, 2000);
        assertEquals(AttendanceActivity.class, records.getClass());
        Screens.pass(3000);
        List<String> today = Screens.texts(records);
        assertTrue(today.toString(), today.contains("Bob") && today.contains("Carol"));
        assertFalse(today.contains("Dave"));

        records.findViewById(R.id.tv_sticky_header_view).performClick();
        PopupWindow days = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup strip = (ViewGroup) ((ViewGroup) days.getContentView().findViewById(R.id.calender_view)).getChildAt(0);
        // The strip's last child is taken as today, so the one before it is yesterday; the header
        // must then show that day in yyyy-MM-dd.
        strip.getChildAt(strip.getChildCount() - 2).performClick();
        Screens.pass(3000);
        List<String> yesterday = Screens.texts(records);
        assertTrue(yesterday.toString(), yesterday.contains("Dave"));
        assertFalse(yesterday.contains("Bob"));
        // The expected header is formatted with the default locale, the same as the day it is
        // compared with.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(at(1, 18));
        assertEquals(day, ((android.widget.TextView) records.findViewById(R.id.tv_sticky_header_view)).getText().toString());
    }

    @Test
    public void deviceWithoutAFaceLibraryIsBoundToTheOnlyGroup() {
        signedIn("ann@example.com");
        CloudState.Device d = cloud.addDevice("ann@example.com", "ATT001", 3, "Front desk");
        CloudState.Group family = cloud.addGroup("ann@example.com", "My family");
        // Only id and sn are set on the bean passed as the device extra; the screen must set the
        // device's facelib on the cloud to the group, which the test reads back.
        DevListsBean.DevicesBean device = new DevListsBean.DevicesBean();
        device.setId(d.id);
        device.setSn(d.sn);
        Screens.start(AttendanceActivity.class, new Intent().putExtra("device", device));
        Screens.pass(2000);
        // With one group on the account, that group's id is the value facelib must take.
        assertEquals(family.id, d.facelib);
    }
}
