/*
 * Starts LongRunningService on every broadcast, using startForegroundService from Android O onward
 * and startService below that. Any exception from the start is printed and swallowed.
 */
package com.bridatix.camera.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class AlarmRevice extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Intent i = new Intent(context, LongRunningService.class);
        try {
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                context.startService(i);
            }else {
                context.startForegroundService(i);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
