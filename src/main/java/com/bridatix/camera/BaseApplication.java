package com.bridatix.camera;

import RENVERA.MNJni;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.bridatix.camera.receiver.AlarmRevice;
import com.huawei.android.hms.agent.HMSAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the context the utilities use, the stack of open screens, starts the
 * device SDK once and, through AlarmRevice, the keep-alive service that re-arms itself.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    /** Set while the app is being closed on purpose, so FrameActivity does not close it again. */
    public static boolean isDown = false;
    /** True once the main screen has been opened after a sign-in. */
    public static boolean isLogined = false;
    /** True when a push notification tap started the app. */
    public static boolean isClickPushStartApp = false;

    public ActivityStack mCropActivityStack = new ActivityStack();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MNJni.Init();
        sendBroadcast(new Intent(this, AlarmRevice.class));
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /** Starts the Huawei push agent; SplashActivity calls it on Huawei phones. */
    public void HuaWeiInit() {
        HMSAgent.init(this);
    }

    /** MiPush registers only from the app's main process. */
    public boolean shouldInit() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid() && getPackageName().equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The open screens, so sign-out can close them all and the app can exit.
     */
    public static class ActivityStack {
        private final List<Activity> activities = new ArrayList<>();

        public void addActivity(Activity activity) {
            activities.add(activity);
        }

        public void removeActivity(Activity activity) {
            activities.remove(activity);
        }

        public void finishAllActivity() {
            for (Activity activity : new ArrayList<>(activities)) {
                activity.finish();
            }
            activities.clear();
        }

        /** Closes every screen, then ends the process. */
        public void AppExit() {
            finishAllActivity();
            Process.killProcess(Process.myPid());
        }
    }
}
