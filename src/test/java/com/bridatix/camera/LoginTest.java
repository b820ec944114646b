/*
 * Signs in through the login form against accounts added to the cloud. The right password must
 * lead to FrameActivity. A wrong one must start no screen and must toast the account error. A
 * login page opened with the FromRingActivity extra must still open RegisterActivity.
 */
package com.bridatix.camera;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bridatix.camera.activity.LoginActivity;
import com.bridatix.camera.activity.RegisterActivity;
import com.bridatix.camera.host.Screens;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Signing in on the login page against the cloud stand-in. */
public class LoginTest extends AppTest {
    private Activity signIn(String user, String pwd) {
        LoginActivity login = Screens.start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.login_users)).setText(user);
        ((EditText) login.findViewById(R.id.login_pwds)).setText(pwd);
        login.findViewById(R.id.login_go).performClick();
        // Screens.next returns the screen started from the login page within 5 s, or null when
        // none starts; the wrong-password test expects that null.
        return Screens.next(login, 5000);
    }

    @Test
    public void accountOfTheCloudSignsInAndReachesTheMainScreen() {
        cloud.addAccount("ann@example.com", "secret12");
        Activity next = signIn("ann@example.com", "secret12");
        assertEquals(FrameActivity.class, next.getClass());
    }

    @Test
    public void wrongPasswordShowsTheAccountError() {
        cloud.addAccount("ann@example.com", "secret12");
        assertNull(signIn("ann@example.com", "wrong123"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.account_error), ShadowToast.getTextOfLatestToast());
    }

    /** The login page a doorbell ring leads to still opens the sign-up page. */
    @Test
    public void signUpFromTheRingsLoginPageOpensRegistration() {
        // The extra's value is the string "yes", not a boolean.
        LoginActivity login = Screens.start(LoginActivity.class, new Intent().putExtra("FromRingActivity", "yes"));
        login.findViewById(R.id.login_register).performClick();
        assertEquals(RegisterActivity.class, Screens.next(login, 500).getClass());
    }
}
