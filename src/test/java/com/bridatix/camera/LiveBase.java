package com.bridatix.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.host.CloudState;
import com.bridatix.camera.host.Screens;
import com.bridatix.camera.utils.Constants;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the player tests: a signed-in user with one camera, and the player opened with
 * the intent CloudFragment's item click builds.
 */
public abstract class LiveBase extends AppTest {
    protected CloudState.Account user;
    protected CloudState.Device device;
    private final List<Activity> opened = new ArrayList<>();

    /** A signed-in owner of camera SN1 of the given type; authority as the device list gives it. */
    protected DevListsBean.DevicesBean camera(int type, int authority) {
        user = signedIn("ann@example.com");
        // The album folders, as FrameActivity.setFilePath sets them on the way to the device list.
        String root = RuntimeEnvironment.getApplication().getExternalFilesDir(null) + "/Camera/";
        Constants.ImagePath = root + "images/";
        Constants.RecordPath = root + "recordPath/";
        Constants.preImage = root + "preImage/";
        Constants.cutoPicPath = root + "cutoPicPath/";
        device = cloud.addDevice("ann@example.com", "SN1", type, "Porch");
        DevListsBean.DevicesBean bean = new DevListsBean.DevicesBean();
        bean.setId(device.id);
        bean.setSn(device.sn);
        bean.setDev_name(device.name);
        bean.setType(type);
        bean.setOnline(1);
        bean.setAuthority(authority);
        return bean;
    }

    /** Opens the player as CloudFragment.goIntent does, and lets the live video start. */
    protected <T extends Activity> T open(Class<T> player, DevListsBean.DevicesBean bean) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), player);
        intent.putExtra("device_info", bean);
        intent.putExtra("imgStr", "");
        intent.putExtra("serverImg", "");
        T activity = Screens.start(player, intent);
        opened.add(activity);
        Screens.pass(1500);
        return activity;
    }

    /** Leaves the players, so they stop their tasks and timers and no longer observe the SDK. */
    @After
    public void closePlayers() {
        for (Activity activity : opened) {
            activity.finish();
            Screens.leave(activity);
        }
        Screens.pass(200);
    }

    /** Lets time pass until the condition holds, for at most {@code millis}; returns whether it held. */
    protected static boolean waitFor(java.util.function.BooleanSupplier condition, long millis) {
        for (long t = 0; t < millis && !condition.getAsBoolean(); t += 100) {
            Screens.pass(100);
        }
        return condition.getAsBoolean();
    }

    /** A finger pressing a view, or lifting from it. */
    protected static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 1, 1, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
