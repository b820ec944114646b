/*
 * Receives Firebase Cloud Messaging messages and turns the data payload of notification messages
 * into a RingPushBean. It then posts a local notification whose target depends on the alarm and
 * device type. Each message first clears every notification on screen. Apart from TF card format
 * alarms, it records the device type in FrameActivity.devType and preferences. sendNotification
 * builds click and dismiss broadcasts to NotificationBroadcastReceiver, posts the notification,
 * and hands the push to onNotificationArrived. That method forwards it to PushReceiverTools unless
 * a ring screen is already showing. Messages without a notification part are only logged.
 */
package com.bridatix.camera.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.bridatix.camera.FrameActivity;
import com.bridatix.camera.HomeActivity;
import com.bridatix.camera.HomeDoorActivity;
import com.bridatix.camera.activity.TFCardInfoActivity;
import com.bridatix.camera.models.ringPush.RingPushBean;
import com.bridatix.camera.modules.ring.RingActivity;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;

import java.util.Date;

public class FirebasePushReceiver extends FirebaseMessagingService {
    private final static String TAG = FirebasePushReceiver.class.getSimpleName();

    /**
     * Shared id for the posted notification and for the NOTIFY_ID extra of both its click and
     * dismiss intents.
     */
    public static int notifyId = 0;//初始化NotificationManager的id



    private NotificationHelper mNotificationHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "消息服务已启动");
        // Created in onCreate, before the service receives any message, so sendNotification can
        // use it.
        mNotificationHelper = new NotificationHelper(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Clears every notification this app is showing, so at most the one posted for this
        // message remains.
        nm.cancelAll();

        Log.i(TAG, "=============== 通知来啦 =================");
        // 获取消息来源
        Log.i(TAG, "from: " + remoteMessage.getFrom());

        if (remoteMessage.getData().size() > 0) {
            Log.i(TAG, "data = " + remoteMessage.getData());
        }

        if (remoteMessage.getNotification() != null) {
            Log.i(TAG, "body = " + remoteMessage.getNotification().getBody());

            try {
                // Round-trips the string data map through JSON so Gson fills RingPushBean from the
                // data keys; a malformed payload throws into the catch below and no notification
                // is posted.
                RingPushBean ringPushBean = new Gson().fromJson(new Gson().toJson(remoteMessage.getData()), RingPushBean.class);

                // Alarm type "2" with sub type "10" is routed to TF card format handling and opens
                // TFCardInfoActivity, skipping the device-type bookkeeping below.
                if ("2".equals(ringPushBean.getAlarmType()) && "10".equals(ringPushBean.getSubAlarmType())) {
                    PushReceiverTools.tfFormatArrived(ringPushBean.getDeviceSn(), ringPushBean.getDeviceType());
                    sendNotification(TFCardInfoActivity.class, remoteMessage.getNotification(), ringPushBean);
                } else {

                    // An empty device type falls back to 1; a non-numeric one makes
                    // Integer.valueOf throw, and the catch drops the message.
                    if (!"".equals(ringPushBean.getDeviceType())) {
                         FrameActivity.devType=Integer.valueOf(ringPushBean.getDeviceType());
                        SharedPreferUtils.write("push_type_file", "push_type", ringPushBean.getDeviceType());
                    } else {
                         FrameActivity.devType=1;
                        SharedPreferUtils.write("push_type_file", "push_type", "1");
                    }

                    if ("2".equals(ringPushBean.getDeviceType())) {

                        long currentTime = new Date().getTime();
                        long alarmTime = ringPushBean.getAlarmTime();
                        // 1000 * 60 * 3 is 180000 ms, three minutes. An alarm stamped 2 minutes
                        // ago (difference 120000) opens RingActivity, while one 5 minutes old
                        // (300000) opens HomeDoorActivity. An alarmTime of 0 always lands in the
                        // second case.
                        if (currentTime - alarmTime < 1000 * 60 * 3) {
                            LogUtil.i(TAG, "--- 振铃 振铃啦 --");
                            sendNotification(RingActivity.class, remoteMessage.getNotification(), ringPushBean);
                        } else {
                            sendNotification(HomeDoorActivity.class, remoteMessage.getNotification(), ringPushBean);
                        }
                    } else {
                        sendNotification(HomeActivity.class, remoteMessage.getNotification(), ringPushBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
        Log.i(TAG, "onMessageSent" + s);
    }


    /**
     * Builds click and dismiss PendingIntents aimed at NotificationBroadcastReceiver, posts the
     * notification under notifyId, then runs the arrival routing with the same title, body and
     * bean.
     */
    private void sendNotification(Class<?> beanClass,RemoteMessage.Notification notification, RingPushBean remoteMessage) {

        Intent intentClick = new Intent(this, NotificationBroadcastReceiver.class);
        intentClick.setAction("notification_clicked");
        intentClick.putExtra("NOTIFY_ID", notifyId);
        intentClick.putExtra("msgData",remoteMessage);

        // Request code 0 with FLAG_UPDATE_CURRENT means each new message replaces the extras of
        // the previous pending click intent; FLAG_ONE_SHOT lets it fire only once.
        PendingIntent pendingIntentClick = PendingIntent.getBroadcast(this, 0, intentClick, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Intent intentCancel = new Intent(this, NotificationBroadcastReceiver.class);
        intentCancel.setAction("notification_cancelled");
        intentCancel.putExtra("NOTIFY_ID", notifyId);
        // Shares request code 0 with the click intent but has a different action, so Android keeps
        // it as a separate PendingIntent.
        PendingIntent pendingIntentCancel = PendingIntent.getBroadcast(this, 0, intentCancel, PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder nb = mNotificationHelper.getNotification(notification.getTitle(), notification.getBody());
        nb.setContentIntent(pendingIntentClick);
        nb.setDeleteIntent(pendingIntentCancel);

        mNotificationHelper.notify(notifyId, nb);
        // FrameActivity.Instance is passed as the context, so routing uses the main activity
        // rather than this service.
        onNotificationArrived(FrameActivity.Instance, notification.getTitle(), notification.getBody(), remoteMessage);
    }

    /**
     * Forwards the push to PushReceiverTools. A device type "2" push with a non-zero alarm time
     * goes to the ring handler; anything else goes to the generic arrival handler.
     */
    public void onNotificationArrived(Context context, String title, String description, RingPushBean mPushBean) {

        if (mPushBean == null) {
            return;
        }

        // While a ring screen is active, further pushes are still posted as notifications but not
        // routed again.
        if(RingActivity.isRinging){
            return;
        }


        String deviceType = mPushBean.getDeviceType();
        String deviceSn = mPushBean.getDeviceSn();
        // Concatenation never yields null; a zero time becomes "0" and takes the onPushArrived
        // branch below.
        String alarmTime = mPushBean.getAlarmTime() + "";
        String alarmId = mPushBean.getAlarmId();

        if ("2".equals(deviceType) && alarmTime != null && !"".equals(alarmTime) && !"0".equals(alarmTime)) {
            PushReceiverTools.onRingPushArrived(context, title, description, deviceSn, alarmId, alarmTime);
        } else {
            PushReceiverTools.onPushArrived(context, deviceSn, deviceType);
        }
    }

}
