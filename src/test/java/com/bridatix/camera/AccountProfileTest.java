package com.bridatix.camera;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TabHost;

import com.bridatix.camera.activity.BindEmailActivity;
import com.bridatix.camera.activity.EditInfoActivity;
import com.bridatix.camera.activity.InfoActivity;
import com.bridatix.camera.activity.LoginActivity;
import com.bridatix.camera.host.CloudState;
import com.bridatix.camera.host.Screens;
import com.bridatix.camera.utils.SharedPreferUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J30: the "me" tab and the profile screen: nickname, bound e-mail and the login switches. */
public class AccountProfileTest extends AppTest {

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A tap, then the frame passes (the app's click listeners drop a second tap in one frame). */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        Screens.pass(100);
    }

    /** Signs in on the login page, opens the "me" tab and taps the head to open the profile. */
    static Activity profileOf(String user, String pwd) {
        LoginActivity login = Screens.start(LoginActivity.class, new Intent());
        type(login, R.id.login_users, user);
        type(login, R.id.login_pwds, pwd);
        tap(login, R.id.login_go);
        Activity frame = Screens.next(login, 5000);
        // Robolectric's TabHost keeps the tabs out of the TabWidget, so the "me" tab is chosen on the host.
        ((TabHost) frame.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        Screens.pass(2000);
        tap(frame, R.id.head_image);
        return Screens.next(frame, 1000);
    }

    /** Finishes a screen opened for a result and hands its result to the screen that opened it. */
    static void back(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void nicknameEmailAndSwitchesFromTheMeTab() {
        CloudState.Account ann = cloud.addAccount("5551234567", "secret12");
        ann.nickname = "Ann";
        Activity info = profileOf("5551234567", "secret12");
        assertEquals(InfoActivity.class, info.getClass());
        assertTrue(Screens.texts(info).containsAll(java.util.Arrays.asList("Ann", "5551234567")));

        tap(info, R.id.info_name);
        Activity edit = Screens.next(info, 1000);
        assertEquals(EditInfoActivity.class, edit.getClass());
        type(edit, R.id.edit_edits, "Annie");
        tap(edit, R.id.tv_rights);
        Screens.pass(2000);
        back(edit, info);
        assertEquals("Annie", ann.nickname);

        tap(info, R.id.info_email);
        Activity bind = Screens.next(info, 1000);
        assertEquals(BindEmailActivity.class, bind.getClass());
        type(bind, R.id.edit_email, "ann@example.com");
        tap(bind, R.id.getPictureCode);
        Screens.pass(2000);
        type(bind, R.id.auto_code, cloud.codes.get("ann@example.com"));
        tap(bind, R.id.tv_rights);
        Screens.pass(2000);
        back(bind, info);
        assertEquals("ann@example.com", ann.email);
        assertTrue(Screens.texts(info).containsAll(java.util.Arrays.asList("Annie", "ann@example.com")));

        tap(info, R.id.bcmm_switch);
        tap(info, R.id.zddl_switch);
        assertEquals("off", SharedPreferUtils.read(InfoActivity.SETINFO, "bcmm", ""));
        assertEquals("off", SharedPreferUtils.read(InfoActivity.SETINFO, "zddl", ""));
    }
}
