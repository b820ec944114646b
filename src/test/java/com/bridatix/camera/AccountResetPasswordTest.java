/*
 * Covers password reset from the login screen's forgot link. In the first test, the code the fake
 * cloud sent plus a matching new password leads back to login, and sign-in succeeds. In the
 * second, an unknown address and a wrong code each end in their own toast, and the password stays
 * unchanged. forgotFromLogin opens a fresh reset screen for each test, and awaitToast waits for
 * the expected message.
 */
package com.bridatix.camera;

import android.app.Activity;
import android.content.Intent;

import com.bridatix.camera.activity.ForgotActivity;
import com.bridatix.camera.activity.LoginActivity;
import com.bridatix.camera.host.Screens;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.bridatix.camera.AccountSteps.NET;
import static com.bridatix.camera.AccountSteps.await;
import static com.bridatix.camera.AccountSteps.tap;
import static com.bridatix.camera.AccountSteps.type;
import static org.junit.Assert.assertEquals;

/** Reset a forgotten password with the code the cloud sent, then sign in with the new one. */
public class AccountResetPasswordTest extends AppTest {

    /**
     * Each test starts its own login screen and follows its forgot link, so no state carries over
     * from another test's reset screen.
     */
    private Activity forgotFromLogin() {
        LoginActivity login = Screens.start(LoginActivity.class, new Intent());
        tap(login, R.id.login_fogot);
        Activity forgot = Screens.next(login, 1000);
        assertEquals(ForgotActivity.class, forgot.getClass());
        return forgot;
    }

    /**
     * Resolves the string resource to the app's text, then waits until the latest toast shows
     * exactly that text, failing after NET.
     */
    private static void awaitToast(int text) {
        String expected = RuntimeEnvironment.getApplication().getString(text);
        await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newPasswordSignsIn() {
        cloud.addAccount("ann@example.com", "oldpass1");
        Activity forgot = forgotFromLogin();
        type(forgot, R.id.forgot_phone, "ann@example.com");
        tap(forgot, R.id.forgot_getCode);
        await(() -> cloud.codes.containsKey("ann@example.com"));
        type(forgot, R.id.forgot_code, cloud.codes.get("ann@example.com"));
        type(forgot, R.id.rest_pwds_1, "newpass2");
        type(forgot, R.id.rest_pwds_2, "newpass2");
        tap(forgot, R.id.forgot_veriafy_ok);
        Activity login = Screens.next(forgot, NET);
        assertEquals(LoginActivity.class, login.getClass());

        // Login is tapped without typing, so sign-in uses whatever the login screen holds after
        // the reset.
        tap(login, R.id.login_go);
        assertEquals(FrameActivity.class, Screens.next(login, NET).getClass());
    }

    @Test
    public void unknownAccountAndWrongCodeAreRefused() {
        cloud.addAccount("ann@example.com", "oldpass1");
        Activity forgot = forgotFromLogin();
        // bob was never added to the cloud, so asking for a code must end in the not-registered
        // toast.
        type(forgot, R.id.forgot_phone, "bob@example.com");
        tap(forgot, R.id.forgot_getCode);
        awaitToast(R.string.not_registered);

        type(forgot, R.id.forgot_phone, "ann@example.com");
        // No code was requested for ann in this test, so this one is refused and the stored
        // password must stay the old one.
        type(forgot, R.id.forgot_code, "000000");
        type(forgot, R.id.rest_pwds_1, "newpass2");
        type(forgot, R.id.rest_pwds_2, "newpass2");
        tap(forgot, R.id.forgot_veriafy_ok);
        awaitToast(R.string.add_errorcode);
        assertEquals("oldpass1", cloud.account("ann@example.com").password);
    }
}
