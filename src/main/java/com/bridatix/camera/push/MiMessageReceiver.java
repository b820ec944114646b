/*
 * Handles MiPush SDK callbacks. A notification's arrival and a tap on it read the same six extras
 * and route them through PushReceiverTools. TF card format alarms (alarm type "2", sub type "10")
 * go to the format handlers, device type "2" pushes with an alarm time to the ring handler, and
 * the rest to the generic handlers. On a tap, when FrameActivity has no instance, the app is
 * cold-started through SplashActivity with the device serial. The registration result sets the
 * shared Constants.CHANNALID; plain and pass-through messages are only logged.
 */
package com.bridatix.camera.push;

import android.content.Context;
import android.content.Intent;

import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.FrameActivity;
import com.bridatix.camera.activity.SplashActivity;
import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MiMessageReceiver extends PushMessageReceiver {
    private final static String TAG = MiMessageReceiver.class.getSimpleName();

    @Override
    public void onReceiveMessage(Context context, MiPushMessage miPushMessage) {


        LogUtil.i(TAG, "onReceiveMessage ==" + miPushMessage.toString());
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {


        LogUtil.i(TAG, "onReceivePassThroughMessage ==" + miPushMessage.toString());


    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        LogUtil.i(TAG, "onNotificationMessageClicked ==" + miPushMessage.toString());
        // Marks that the app UI was not running when this tap arrived; set before any routing.
        if (FrameActivity.Instance == null) {
            BaseApplication.isClickPushStartApp = true;
        }
        try {
            // A missing key gives null, which the string comparisons below treat as no match; for
            // example, no alarmType means the format branch is skipped.
            String mDeviceSn = miPushMessage.getExtra().get("deviceSn");
            String deviceType = miPushMessage.getExtra().get("deviceType");
            String alarmTime = miPushMessage.getExtra().get("alarmTime");
            String mAlarmId = miPushMessage.getExtra().get("alarmId");
            String mAlarmType = miPushMessage.getExtra().get("alarmType");
            String mSubAlarmType = miPushMessage.getExtra().get("subAlarmType");

            LogUtil.i(TAG, "mAlarmId = " + mAlarmId);
            LogUtil.i(TAG, "mdeviceSn = " + mDeviceSn);
            LogUtil.i(TAG, "alarmTime = " + alarmTime);
            LogUtil.i(TAG, "mDeviceType = " + deviceType);
            LogUtil.i(TAG, "alarmType = " + mAlarmType);
            LogUtil.i(TAG, "subAlarmType = " + mSubAlarmType);

            if ("2".equals(mAlarmType) && "10".equals(mSubAlarmType)) {
                PushReceiverTools.tfFormatClicked(mDeviceSn, deviceType);

                // Cold start: the DevicesBean carries only the serial and an empty name, and
                // FromRingActivity "no" is passed along.
                if (FrameActivity.Instance == null) {
                    LogUtil.i(TAG, "-- gotoLivePlay  FrameActivity.Instance == null -- ");
                    DevListsBean.DevicesBean deviceInfo = new DevListsBean.DevicesBean();
                    deviceInfo.setSn(mDeviceSn);
                    deviceInfo.setDev_name("");
                    Intent intent = new Intent(context.getApplicationContext(), SplashActivity.class);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.putExtra("FromRingActivity", "no");
                    intent.putExtra("device_info", deviceInfo);
                    intent.setAction(Intent.ACTION_MAIN);
                    // NEW_TASK is required to start an activity from the application context; with
                    // MAIN and LAUNCHER, RESET_TASK_IF_NEEDED makes this behave like tapping the
                    // launcher icon.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    context.getApplicationContext().startActivity(intent);
                }
            } else {
                // On a tap, the ring handler runs only when the app is not running. Unlike the
                // arrival path, an alarmTime of "0" still counts here, so device type "2" with
                // time "0" and no FrameActivity goes to onRingPushArrived.
                if ("2".equals(deviceType) && alarmTime != null && !"".equals(alarmTime) && FrameActivity.Instance == null) {
                    PushReceiverTools.onRingPushArrived(context, miPushMessage.getTitle(), miPushMessage.getContent(), mDeviceSn, mAlarmId, alarmTime);
                } else {
                    // Otherwise the generic click handler runs first, then the app is cold-started
                    // if needed, the same way as in the format branch.
                    PushReceiverTools.onNotificationClicked(context, mDeviceSn, deviceType);
                    if (FrameActivity.Instance == null) {
                        LogUtil.i(TAG, "-- gotoLivePlay  FrameActivity.Instance == null -- ");
                        DevListsBean.DevicesBean deviceInfo = new DevListsBean.DevicesBean();
                        deviceInfo.setSn(mDeviceSn);
                        deviceInfo.setDev_name("");
                        Intent intent = new Intent(context.getApplicationContext(), SplashActivity.class);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.putExtra("FromRingActivity", "no");
                        intent.putExtra("device_info", deviceInfo);
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        context.getApplicationContext().startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while reading extras or starting the splash screen is logged and the tap
            // is dropped.
            e.printStackTrace();
        }


    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {

        LogUtil.i(TAG, "onNotificationMessageArrived ==" + miPushMessage.toString());
        // Mirrors FirebasePushReceiver.onNotificationArrived without the ringing check. Format
        // alarms go to tfFormatArrived, and device type "2" with a non-empty, non-"0" alarm time
        // goes to onRingPushArrived. Anything else goes to onPushArrived; for example, device type
        // "2" with alarmTime "0" goes to onPushArrived.
        String deviceType = miPushMessage.getExtra().get("deviceType");
        String mDeviceSn = miPushMessage.getExtra().get("deviceSn");
        String alarmTime = miPushMessage.getExtra().get("alarmTime");
        String mAlarmId = miPushMessage.getExtra().get("alarmId");
        String mAlarmType = miPushMessage.getExtra().get("alarmType");
        String mSubAlarmType = miPushMessage.getExtra().get("subAlarmType");
        LogUtil.i(TAG, "mAlarmId = " + mAlarmId);
        LogUtil.i(TAG, "mdeviceSn = " + mDeviceSn);
        LogUtil.i(TAG, "alarmTime = " + alarmTime);
        LogUtil.i(TAG, "mDeviceType = " + deviceType);
        LogUtil.i(TAG, "alarmType = " + mAlarmType);
        LogUtil.i(TAG, "subAlarmType = " + mSubAlarmType);

        if ("2".equals(mAlarmType) && "10".equals(mSubAlarmType)) {
            PushReceiverTools.tfFormatArrived(mDeviceSn, deviceType);
        } else {
            if ("2".equals(deviceType) && alarmTime != null && !"".equals(alarmTime) && !"0".equals(alarmTime)) {
                PushReceiverTools.onRingPushArrived(context, miPushMessage.getTitle(), miPushMessage.getContent(), mDeviceSn, mAlarmId, alarmTime);
            } else {
                PushReceiverTools.onPushArrived(context, mDeviceSn, deviceType);
            }
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        LogUtil.i(TAG, "onCommandResult" + miPushCommandMessage.toString());
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {


        LogUtil.i(TAG, "onReceiveRegisterResult" + miPushCommandMessage.toString());
        // The first command argument is taken as the registration id and written to the shared
        // Constants.CHANNALID, which HuaweiPushRevicer.onToken also sets, so the last channel to
        // report wins. It is not saved to preferences here.
        String regId2 = miPushCommandMessage.getCommandArguments().get(0);
        LogUtil.i(TAG, "onReceiveRegisterResult regId2 ==" + regId2);
        Constants.CHANNALID = regId2;

    }

}
