package com.bridatix.camera.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * Leads the user to the system battery-optimization list, so the app's background service
 * is not stopped.
 */
public class IntentWrapper {

    /**
     * Explains why in a dialog titled with the reason, then opens the battery-optimization
     * settings. Nothing is shown before Android 6, or when the app is already exempt and
     * always is false.
     */
    public static void whiteListMatters(final Activity activity, String reason, boolean always) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        if (!always && pm != null && pm.isIgnoringBatteryOptimizations(activity.getPackageName())) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(reason)
                .setMessage("To keep " + reason + " running, allow the app to ignore battery optimization.")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
