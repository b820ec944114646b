/*
 * Handles HMS push callbacks. The push token is stored as the shared channel id. When the user
 * taps a notification, onEvent parses the JSON payload, records the device type and click kind in
 * preferences, and posts an EventBus string event to whichever home screen is open. State is
 * shared with other receivers only through Constants, FrameActivity statics and preferences.
 * Message and state callbacks only log.
 */
package com.bridatix.camera.push;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.FrameActivity;
import com.bridatix.camera.HomeActivity;
import com.bridatix.camera.HomeDoorActivity;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.huawei.hms.support.api.push.PushReceiver;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiPushRevicer extends PushReceiver {
    public static final String TAG = "HuaweiPushRevicer";
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Object CALLBACK_LOCK = new Object();

    /**
     * A null or empty token restores the last saved one into Constants.CHANNALID, so the channel
     * id survives a callback without a token.
     */
    public void onToken(Context context, String tokenIn, Bundle extras) {
        LogUtil.i(TAG, "== onPushState == onToken " + tokenIn);
        if(tokenIn==null||"".equals(tokenIn)){
            Constants.CHANNALID=SharedPreferUtils.read(TAG, "token", "");
        }else{
            SharedPreferUtils.write(TAG, "token", tokenIn);
            Constants.CHANNALID=tokenIn;
        }
    }

    /**
     * Only logs; pass-through message bytes are not parsed.
     */
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        LogUtil.i(TAG, "== onPushState == onPushMsg ");
        return false;
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        LogUtil.i(TAG, "== onPushState == onEvent ");
        // No FrameActivity instance means the app UI is not running; the flag records that this
        // tap arrived in that state.
        if (FrameActivity.Instance == null) {
            BaseApplication.isClickPushStartApp = true;
        }

        String message = extras.getString("pushMsg");
        // The raw payload is saved before any check, so even a null or empty message overwrites
        // the previous value.
        SharedPreferUtils.write("huawei_push","pushmsg",message);
        LogUtil.i(TAG, "message = " + message);

        if(message!=null&&!"".equals(message)){
            try {
                String mAlarmId="";
                String mDeviceSn="";
                String mDeviceType="";
                String mAlarmType=null;
                String mSubAlarmType=null;
                long mAlarmTime=0;
                // The payload is a JSON array of objects. Each field is taken from whichever
                // element's text contains its key, and a later element overwrites an earlier one.
                // For [{"deviceSn":"A1"},{"deviceType":"2"}] this yields deviceSn A1 and
                // deviceType 2, with alarmTime left at 0.
                JSONArray array = new JSONArray(message);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject child = array.getJSONObject(i);
                    LogUtil.i(TAG,"onResumehuaweiPush child = "+child.toString());
                    if(child.toString().contains("alarmId")){
                        mAlarmId=child.getString("alarmId");
                    }

                    if(child.toString().contains("deviceSn")){
                        mDeviceSn=child.getString("deviceSn");
                    }

                    if(child.toString().contains("alarmTime")){
                        mAlarmTime=child.getLong("alarmTime");
                    }

                    if(child.toString().contains("deviceType")){
                        mDeviceType=child.getString("deviceType");
                    }

                    if(child.toString().contains("alarmType")){
                        mAlarmType=child.getString("alarmType");
                    }

                    if(child.toString().contains("subAlarmType")){
                        mSubAlarmType=child.getString("subAlarmType");
                    }
                }

                LogUtil.i(TAG, "mAlarmId = " + mAlarmId);
                LogUtil.i(TAG, "mdeviceSn = " + mDeviceSn);
                LogUtil.i(TAG, "alarmTime = " + mAlarmTime);
                LogUtil.i(TAG, "mDeviceType = " + mDeviceType);
                LogUtil.i(TAG, "mAlarmType = " + mAlarmType);
                LogUtil.i(TAG, "mSubAlarmType = " + mSubAlarmType);


                // TF card format pushes return here, so the notification clearing and
                // super.onEvent at the end are skipped for them.
                if ("2".equals(mAlarmType) && "10".equals(mSubAlarmType)) {
                    PushReceiverTools.tfFormatClicked(mDeviceSn, mDeviceType);
                    return;
                } else {
                    // An empty device type falls back to 1 in both FrameActivity.devType and the
                    // push_type preference.
                    if (!"".equals(mDeviceType)) {
                        FrameActivity.devType=Integer.valueOf(mDeviceType);
                        SharedPreferUtils.write("push_type_file", "push_type", mDeviceType);
                    } else {
                        FrameActivity.devType=1;
                        SharedPreferUtils.write("push_type_file", "push_type", "1");
                    }
                    if ("2".equals(mDeviceType)) {
                        LogUtil.i(TAG,"门铃相机");
                        // pushclick records which kind of push was tapped: "2" on this branch and
                        // "1" on the other.
                        SharedPreferUtils.write("tui","pushclick","2");
                        // If the door home screen is up, it gets DOOR_PUSH_Click directly.
                        // Otherwise FrameActivity gets the HUAWEI_ event. If neither exists,
                        // nothing is posted and only the preferences carry the tap.
                        if (HomeDoorActivity.Instance != null) {
                            EventBus.getDefault().post("DOOR_PUSH_Click");
                        }else if (FrameActivity.Instance != null){
                            EventBus.getDefault().post("HUAWEI_DOOR_CLICK_PUSH");

                        }
                    }else {
                        SharedPreferUtils.write("tui","pushclick","1");
                        // Same pattern for every other device type, using N2_PUSH_Click and
                        // HUAWEI_N2_CLICK_PUSH.
                        if (HomeActivity.Instance != null) {
                            EventBus.getDefault().post("N2_PUSH_Click");
                        }else if(FrameActivity.Instance != null){

                            EventBus.getDefault().post("HUAWEI_N2_CLICK_PUSH");
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Reached after routing or a JSON error, but only for a non-empty message; clears all
            // of the app's notifications.
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancelAll();


            // Base handling runs last, after the local state and events are set.
            super.onEvent(context, event, extras);
        }
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        LogUtil.i(TAG, "== onPushState == pushState : " + pushState);
    }
}
