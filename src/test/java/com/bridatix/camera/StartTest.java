/*
 * Tests where the splash screen goes on a run that is not the first. With no saved account it
 * opens login. With saved credentials that the cloud refuses, it still opens login, but only after
 * a real sign-in call. The login intent then carries "netok" under "netispoor".
 */
package com.bridatix.camera;

import android.app.Activity;
import android.content.Intent;

import com.bridatix.camera.activity.LoginActivity;
import com.bridatix.camera.activity.SplashActivity;
import com.bridatix.camera.host.Screens;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The splash routes to the login page unless a saved account signs in. */
public class StartTest extends AppTest {
    @Test
    public void withoutSavedAccountSplashOpensLogin() {
        notFirstRun();
        Activity next = Screens.next(Screens.start(SplashActivity.class, new Intent()), 5000);
        assertEquals(LoginActivity.class, next.getClass());
    }

    @Test
    public void savedAccountThatTheCloudRefusesOpensLogin() {
        notFirstRun();
        cloud.addAccount("ann@example.com", "right-pass1");
        // The saved password differs from the cloud's, so the sign-in is refused with the
        // wrong-password code.
        pref("Info_Login", "user0", "ann@example.com");
        pref("Info_Login", "pwd0", "old-pass1");
        // The wait is longer than in the first test, to cover the sign-in round trip before the
        // splash moves on.
        Activity next = Screens.next(Screens.start(SplashActivity.class, new Intent()), 8000);
        assertEquals(LoginActivity.class, next.getClass());
        // The request log shows the sign-in reached the cloud, so the route to login follows a
        // refusal and not a missing call.
        assertEquals("netok", next.getIntent().getStringExtra("netispoor"));
        assertTrue(cloud.requests.toString().contains("/api/v1/users/signin"));
    }
}
