package com.bridatix.camera;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.bridatix.camera.host.CloudState;
import com.bridatix.camera.host.HostApp;
import com.bridatix.camera.host.ShadowMNJni;
import com.bridatix.camera.utils.Constants;

import com.bridatix.camera.host.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Base of the job tests: the app under Robolectric with the cloud and device stand-ins, both
 * emptied before each test. Text is measured as on a phone (native graphics), so what a screen
 * shows whole or cut is real.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApp.class)
public abstract class AppTest {
    protected CloudState cloud;

    @Before
    public void setUpStandIns() {
        cloud = HostApp.cloud.state;
        cloud.clear();
        ShadowMNJni.reset();
        enableClicks();
        // Flags the app keeps for its process start unset, as in a new process.
        HomeActivity.livePlayBack = false;
        HomeDoorActivity.DoorlivePlayBack = false;
        Constants.isAbout = false;
        Constants.isClick = false;
        Constants.isClickScan = false;
    }

    /** Adds the account and signs it in with a token the stand-in issued, as a finished sign-in leaves the app. */
    protected static CloudState.Account signedIn(String user) {
        CloudState state = HostApp.cloud.state;
        CloudState.Account me = state.addAccount(user, "secret12");
        String token = "tok" + me.id;
        state.tokens.put(token, me.id);
        Constants.access_token = token;
        Constants.USER_ID = me.id;
        return me;
    }

    /** Screens left open would keep listening (EventBus, SDK observers) in the next test. */
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /**
     * ButterKnife's debounced clicks stay off until a posted task turns them on again; a test
     * that ends right after a click leaves them off for the next, whose looper never runs it.
     */
    private static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Fails unless the word {@code text} shows whole on the screen: none of it cut off by its bar. */
    protected static void assertWhole(Activity activity, String text) {
        View word = Screens.shown(activity.getWindow().getDecorView(), text);
        Rect seen = new Rect();
        assertTrue(text + " not shown", word != null && word.getGlobalVisibleRect(seen));
        assertEquals(text, word.getHeight() + "x" + word.getWidth(), seen.height() + "x" + seen.width());
    }

    /** Stores a preference as the app would have stored it on an earlier run. */
    protected static void pref(String file, String key, String value) {
        RuntimeEnvironment.getApplication().getSharedPreferences(file, 0).edit().putString(key, value).commit();
    }

    /** State of an app that has run before: guide seen, permissions explained. */
    protected static void notFirstRun() {
        RuntimeEnvironment.getApplication().getSharedPreferences("isFirst", 0).edit().putBoolean("isFirst", false).commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("SolashActivity", 0).edit().putBoolean("fristGetPermission", true).commit();
    }
}
