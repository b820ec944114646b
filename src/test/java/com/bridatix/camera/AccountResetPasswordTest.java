package com.bridatix.camera;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bridatix.camera.activity.ForgotActivity;
import com.bridatix.camera.activity.LoginActivity;
import com.bridatix.camera.host.Screens;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** J3: reset a forgotten password with the code the cloud sent, then sign in with the new one. */
public class AccountResetPasswordTest extends AppTest {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A tap, then the frame passes (the app's click listeners drop a second tap in one frame). */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        Screens.pass(100);
    }

    private Activity forgotFromLogin() {
        LoginActivity login = Screens.start(LoginActivity.class, new Intent());
        tap(login, R.id.login_fogot);
        Activity forgot = Screens.next(login, 1000);
        assertEquals(ForgotActivity.class, forgot.getClass());
        return forgot;
    }

    @Test
    public void newPasswordSignsIn() {
        cloud.addAccount("ann@example.com", "oldpass1");
        Activity forgot = forgotFromLogin();
        type(forgot, R.id.forgot_phone, "ann@example.com");
        tap(forgot, R.id.forgot_getCode);
        Screens.pass(3000);
        type(forgot, R.id.forgot_code, cloud.codes.get("ann@example.com"));
        type(forgot, R.id.rest_pwds_1, "newpass2");
        type(forgot, R.id.rest_pwds_2, "newpass2");
        tap(forgot, R.id.forgot_veriafy_ok);
        Activity login = Screens.next(forgot, 5000);
        assertEquals(LoginActivity.class, login.getClass());

        tap(login, R.id.login_go);
        assertEquals(FrameActivity.class, Screens.next(login, 5000).getClass());
    }

    @Test
    public void unknownAccountAndWrongCodeAreRefused() {
        cloud.addAccount("ann@example.com", "oldpass1");
        Activity forgot = forgotFromLogin();
        type(forgot, R.id.forgot_phone, "bob@example.com");
        tap(forgot, R.id.forgot_getCode);
        Screens.pass(3000);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.not_registered), ShadowToast.getTextOfLatestToast());

        type(forgot, R.id.forgot_phone, "ann@example.com");
        type(forgot, R.id.forgot_code, "000000");
        type(forgot, R.id.rest_pwds_1, "newpass2");
        type(forgot, R.id.rest_pwds_2, "newpass2");
        tap(forgot, R.id.forgot_veriafy_ok);
        Screens.pass(3000);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.add_errorcode), ShadowToast.getTextOfLatestToast());
        assertEquals("oldpass1", cloud.account("ann@example.com").password);
    }
}
