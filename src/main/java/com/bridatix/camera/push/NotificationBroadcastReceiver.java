/*
 * Handles the broadcasts sent when a push notification is tapped or dismissed. If the intent
 * carries a notification id, it first clears every notification from the tray and resets
 * FirebasePushReceiver.notifyId. Then, for the "notification_clicked" action and only while
 * BaseApplication.isLogined is set, it chooses a screen from the RingPushBean in "msgData" and
 * launches it in a new task with the "click_notification" extra. The "notification_cancelled"
 * action is only logged.
 */
package com.bridatix.camera.push;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.HomeActivity;
import com.bridatix.camera.HomeDoorActivity;
import com.bridatix.camera.activity.TFCardInfoActivity;
import com.bridatix.camera.models.ringPush.RingPushBean;
import com.bridatix.camera.utils.LogUtil;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    /**
     * Extra key for the notification id; when the extra is absent it reads as -1, and the tray is
     * not cleared.
     */
    public static final String  NOTIFY_ID = "NOTIFY_ID";

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        // The bean is read for every action but is used only by the click branch.
        RingPushBean ringPushBean = (RingPushBean) intent.getSerializableExtra("msgData");


        int notify_id = intent.getIntExtra(NOTIFY_ID, -1);

        if (notify_id != -1) {
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            //一键清除所有通知
            notificationManager.cancelAll();
            // Resets the static notifyId kept by FirebasePushReceiver to 0 together with emptying
            // the tray.
            FirebasePushReceiver.notifyId = 0;

        }
        Intent newintent;
        // 收到Push的ACTION

        if (action.equals("notification_clicked")) {
            // While not logged in, a click starts no activity, though the tray may already have
            // been cleared above.
            if(BaseApplication.isLogined){
                // 当用户点击了一条Push
                LogUtil.i("NotificationBroadcastReceiver","-- 处理点击事件 --");

                // Routing example: alarm type "2" with sub-type "10" opens TFCardInfoActivity;
                // otherwise device type "2" opens HomeDoorActivity and any other device type opens
                // HomeActivity. The constant-first equals sends null fields to the else branches.
                if("2".equals(ringPushBean.getAlarmType())&& "10".equals(ringPushBean.getSubAlarmType())){
                    newintent = new Intent(context, TFCardInfoActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
                    // Activity.
                    newintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    newintent.putExtra("click_notification",true);
                    context.startActivity(newintent);
                }else {
                    if("2".equals(ringPushBean.getDeviceType())){
                        newintent = new Intent(context, HomeDoorActivity.class);
                        newintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        newintent.putExtra("click_notification",true);
                        context.startActivity(newintent);
                    }else {
                        newintent = new Intent(context, HomeActivity.class);
                        newintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        newintent.putExtra("click_notification",true);
                        context.startActivity(newintent);
                    }
                }
            }

        }
        // A swipe-away or delete from the tray ends here, with nothing done beyond the optional
        // clearing above.
        if (action.equals("notification_cancelled")){
            LogUtil.i("NotificationBroadcastReceiver","-- 处理滑动清除和点击删除事件 --");
        }

    }
}
