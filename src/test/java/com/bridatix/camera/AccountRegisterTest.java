/*
 * Walks registration from the login screen. It chooses e-mail registration, requests a code that
 * the fake cloud records, enters that code, sets a password and then signs in on the login screen
 * that opens next. Steps that wait on the cloud get NET of app time, while plain screen changes
 * get 1000 ms.
 */
package com.bridatix.camera;

import android.app.Activity;
import android.content.Intent;

import com.bridatix.camera.activity.LoginActivity;
import com.bridatix.camera.activity.RegisterActivity;
import com.bridatix.camera.activity.SetPwdActivity;
import com.bridatix.camera.host.Screens;

import org.junit.Test;

import static com.bridatix.camera.AccountSteps.NET;
import static com.bridatix.camera.AccountSteps.await;
import static com.bridatix.camera.AccountSteps.tap;
import static com.bridatix.camera.AccountSteps.type;
import static org.junit.Assert.assertEquals;

/** Register by e-mail code, set the password, then sign in with it. */
public class AccountRegisterTest extends AppTest {

    @Test
    public void registeredAccountSignsInWithThePasswordItChose() {
        LoginActivity login = Screens.start(LoginActivity.class, new Intent());
        tap(login, R.id.login_register);
        Activity register = Screens.next(login, 1000);
        assertEquals(RegisterActivity.class, register.getClass());

        // The e-mail option is chosen first and the address goes into email_name; the issued code
        // is then typed into et_pwd.
        tap(register, R.id.rister_email);
        type(register, R.id.email_name, "new@example.com");
        tap(register, R.id.register_getcode);
        await(() -> cloud.codes.containsKey("new@example.com"));
        type(register, R.id.et_pwd, cloud.codes.get("new@example.com"));
        tap(register, R.id.register_login);
        Activity setPwd = Screens.next(register, NET);
        assertEquals(SetPwdActivity.class, setPwd.getClass());

        type(setPwd, R.id.pwd, "newpass1");
        type(setPwd, R.id.repwd, "newpass1");
        tap(setPwd, R.id.sub);
        Activity relogin = Screens.next(setPwd, NET);
        assertEquals(LoginActivity.class, relogin.getClass());

        // No credentials are typed here, so sign-in depends on what the reopened login screen
        // already holds. The cloud's stored password is checked last.
        tap(relogin, R.id.login_go);
        assertEquals(FrameActivity.class, Screens.next(relogin, NET).getClass());
        assertEquals("newpass1", cloud.account("new@example.com").password);
    }
}
