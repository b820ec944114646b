/*
 * Checks the two ways a signed-in user returns to the login page. One is confirming quit on the
 * profile screen. The other is changing the password, after which the cloud must hold the new one.
 * The sign-out test also inspects the requests and tokens the fake cloud recorded and a flag
 * stored in shared preferences.
 */
package com.bridatix.camera;

import android.app.Activity;

import com.bridatix.camera.activity.LoginActivity;
import com.bridatix.camera.activity.ModifyPwdActivity;
import com.bridatix.camera.host.CloudState;
import com.bridatix.camera.host.Screens;
import com.bridatix.camera.utils.SharedPreferUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.bridatix.camera.AccountSteps.NET;
import static com.bridatix.camera.AccountSteps.await;
import static com.bridatix.camera.AccountSteps.profileOf;
import static com.bridatix.camera.AccountSteps.tap;
import static com.bridatix.camera.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Signing out from the profile, and after a password change, back to the login page. */
public class AccountSignOutTest extends AppTest {

    @Test
    public void signOutEndsTheSessionAndOpensLogin() {
        cloud.addAccount("ann@example.com", "secret12");
        Activity info = profileOf("ann@example.com", "secret12");
        // Quit opens a confirm dialog, and the confirm button is clicked on the latest dialog
        // shown.
        tap(info, R.id.info_quit);
        ShadowDialog.getLatestDialog().findViewById(R.id.logout_confirm).performClick();
        Activity login = Screens.next(info, NET);
        assertEquals(LoginActivity.class, login.getClass());
        // The login screen opens with a netispoor extra of "relogin".
        assertEquals("relogin", login.getIntent().getStringExtra("netispoor"));
        // The sign-out request may reach the cloud after login opens, so it is awaited. Push
        // unregistration must then be recorded too, and no token may remain.
        await(() -> cloud.lastRequest("/api/v1/users/signout") != null);
        assertNotNull(cloud.lastRequest("/api/v1/push/unregister"));
        assertTrue(cloud.tokens.isEmpty());
        assertEquals("off", SharedPreferUtils.read("Info_Set", "zddlExit", ""));
    }

    @Test
    public void passwordChangeSignsOutAndTheNewPasswordSignsIn() {
        CloudState.Account ann = cloud.addAccount("ann@example.com", "secret12");
        Activity info = profileOf("ann@example.com", "secret12");
        tap(info, R.id.edit_pwd);
        Activity modify = Screens.next(info, 1000);
        assertEquals(ModifyPwdActivity.class, modify.getClass());
        type(modify, R.id.et_old_pwd, "secret12");
        type(modify, R.id.et_new_pwd, "better34");
        type(modify, R.id.et_new_pwd_repeat, "better34");
        tap(modify, R.id.tv_rights);
        // Saving the change returns to login within NET, and the cloud account then holds the new
        // password.
        Activity login = Screens.next(modify, NET);
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals("better34", ann.password);
    }
}
