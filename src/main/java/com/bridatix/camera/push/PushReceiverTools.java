/*
 * Static helpers that react to push events, keyed by a device-type string where "2" selects the
 * door screens (HomeDoorActivity) and other values select the camera home (HomeActivity). They
 * compare the pushed type with FrameActivity.devType to show an alarm hint, and they record the
 * clicked type and pending TF-card formatting in SharedPreferUtils files. They post string events
 * on the default EventBus for whichever screen is alive, and they launch RingActivity for an
 * incoming doorbell call. The "register_push_type" value in "push_type_file" (default 2) decides
 * which event names a click posts.
 */
package com.bridatix.camera.push;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.bridatix.camera.FrameActivity;
import com.bridatix.camera.HomeActivity;
import com.bridatix.camera.HomeDoorActivity;
import com.bridatix.camera.models.ringPush.RingPushBean;
import com.bridatix.camera.modules.ring.RingActivity;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;

import org.greenrobot.eventbus.EventBus;

public class PushReceiverTools {
    private static final String TAG = PushReceiverTools.class.getSimpleName();

    /**
     * Shows the hint only if the matching screen exists and FrameActivity.devType equals the
     * pushed type. For example, "1" with devType 1 and a live HomeActivity shows it, while "2"
     * needs HomeDoorActivity and devType 2. The context and id parameters are unused.
     */
    public static void onPushArrived(Context context, String id, String devType_str) {
        LogUtil.i(TAG, "说明是推送类型 ： " + devType_str);
        if ("2".equals(devType_str)) {
            if (HomeDoorActivity.Instance != null) {
                //说明推送类型和首页的类型一致,底部tab展示红色小圆点
                if (FrameActivity.devType == 2) {
                    HomeDoorActivity.Instance.setPushAlarmHint(true, false);
                }
            }
        } else {
            if (HomeActivity.Instance != null) {
                //说明推送类型和首页的类型一致,底部tab展示红色小圆点
                if (Integer.valueOf(devType_str) == FrameActivity.devType) {
                    HomeActivity.Instance.setPushAlarmHint(true, false);
                }
            }
        }
    }


    /**
     * Saves the clicked device type in FrameActivity.devType and in "push_type_file"/"push_type",
     * with an empty string falling back to 1. It then posts a click event and clears the tray. tId
     * is unused.
     */
    public static void onNotificationClicked(Context context, String tId, String devType_str) {
        LogUtil.i(TAG, "-- onNotificationClicked --");
        //通知被点击时触发的事件

        if (!"".equals(devType_str)) {
            FrameActivity.devType = Integer.valueOf(devType_str);
            SharedPreferUtils.write("push_type_file", "push_type", devType_str);
        } else {
            FrameActivity.devType = 1;
            SharedPreferUtils.write("push_type_file", "push_type", "1");
        }

        //推送注册状态
        int registerPushType = SharedPreferUtils.read_int("push_type_file", "register_push_type", 2);

        LogUtil.i(TAG, "registerPushType" + " : " + registerPushType);


        // An empty devType_str takes the camera branch, in line with the fallback type 1 set
        // above.
        if ("2".equals(devType_str)) {

            SharedPreferUtils.write("tui", "pushclick", "2");

            // With type 3 the event depends on live screens: a live HomeDoorActivity gets
            // "DOOR_PUSH_Click", otherwise a live FrameActivity gets "HUAWEI_DOOR_CLICK_PUSH",
            // otherwise nothing is posted.
            if (registerPushType == 3) {
                if (HomeDoorActivity.Instance != null) {
                    EventBus.getDefault().post("DOOR_PUSH_Click");
                } else {
                    if (FrameActivity.Instance != null) {
                        EventBus.getDefault().post("HUAWEI_DOOR_CLICK_PUSH");
                    }
                }
            } else if (registerPushType == 2) {
                EventBus.getDefault().post("DOOR_PUSH_Click");
            }

        } else {
            SharedPreferUtils.write("tui", "pushclick", "1");
            // Same choice for the camera side, using HomeActivity and the N2 event names.
            if (registerPushType == 3) {
                if (HomeActivity.Instance != null) {
                    EventBus.getDefault().post("N2_PUSH_Click");
                } else {
                    if (FrameActivity.Instance != null) {
                        EventBus.getDefault().post("HUAWEI_N2_CLICK_PUSH");
                    }
                }
            } else if (registerPushType == 2) {
                EventBus.getDefault().post("N2_PUSH_Click");
            }
        }

        //一键清除所有通知
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * Does nothing while RingActivity.isRinging is true, so a second call during a ring opens no
     * new screen. Otherwise it builds a RingPushBean with device type "2" and alertExtra as the
     * serial, turns it into JSON with Gson, and passes it to RingActivity along with the raw texts
     * and alarmTime.
     */
    public static void onRingPushArrived(Context context, String notificationTitle, String notificationContent,
                                         String alertExtra, String aId, String alarmTime) {
        if (RingActivity.isRinging) {
            LogUtil.i(TAG, "这个门铃呼叫水掉了");
        } else {

            long currentTime = System.currentTimeMillis();
            // Non-numeric alarmTime makes Long.valueOf throw here, before isRinging is set.
            long mAlarmTime = Long.valueOf(alarmTime);

            LogUtil.i(TAG, "currentTime : " + currentTime +
                    notificationTitle + "," + notificationContent + "," + notificationContent);
            LogUtil.i(TAG, "alarmTime : " + alarmTime);
            //一键清除所有通知
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
            // Set before the launch so that pushes arriving while RingActivity starts are dropped
            // by the check above.
            RingActivity.isRinging = true;
            LogUtil.i(TAG, "onNotificationArrivedRingActivity");
            RingPushBean ringPushBean = new RingPushBean();
            ringPushBean.setAlarmId(aId);
            ringPushBean.setAlarmTime(mAlarmTime);
            ringPushBean.setDeviceSn(alertExtra);
            ringPushBean.setDeviceType("2");
            ringPushBean.setContent(notificationContent);
            ringPushBean.setTitle(notificationTitle);
            String customContentString = new Gson().toJson(ringPushBean);

            // The application context needs FLAG_ACTIVITY_NEW_TASK, and EXCLUDE_FROM_RECENTS keeps
            // the ring screen out of the recent-apps list.
            Intent intent = new Intent(context.getApplicationContext(), RingActivity.class);
            intent.putExtra("title", notificationTitle);
            intent.putExtra("description", notificationContent);
            intent.putExtra("customContentString", customContentString);
            intent.putExtra("alarmTime", alarmTime);

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

            context.getApplicationContext().startActivity(intent);
        }
    }

    /**
     * Marks the device as waiting for TF formatting by setting a per-serial key to "YES" and
     * storing the serial and type under fixed keys. A later push overwrites the fixed keys, while
     * earlier per-serial flags remain. The event is posted only when HomeActivity is alive.
     */
    public static void tfFormatArrived(String tId_str, String devType_str) {

        //记录等待格式化TF卡的设备
        SharedPreferUtils.write("tf_card_waiting_for_formatting", tId_str, "YES");
        SharedPreferUtils.write("tf_card_waiting_for_formatting", "tf_card_format_sn", tId_str);
        SharedPreferUtils.write("tf_card_waiting_for_formatting", "tf_card_format_sn_devtype", devType_str);


        if (HomeActivity.Instance != null) {
            EventBus.getDefault().post("TF_PUSH_Arrived");
        }

    }

    /**
     * Writes the same records as tfFormatArrived, then posts according to the registration type.
     */
    public static void tfFormatClicked(String tId_str, String devType_str) {
        LogUtil.i(TAG, "-=============  tfFormatClicked ==================");
        //记录等待格式化TF卡的设备
        SharedPreferUtils.write("tf_card_waiting_for_formatting", tId_str, "YES");
        SharedPreferUtils.write("tf_card_waiting_for_formatting", "tf_card_format_sn", tId_str);
        int registerPushType = SharedPreferUtils.read_int("push_type_file", "register_push_type", 2);
        SharedPreferUtils.write("tf_card_waiting_for_formatting", "tf_card_format_sn_devtype", devType_str);
        // For type 3 or 4, a live HomeActivity gets the HOME event, otherwise a live FrameActivity
        // gets the FRAME event. Type 2 posts "TF_PUSH_Click" regardless of screens, and other
        // values post nothing.
        if (registerPushType == 3 || registerPushType == 4) {
            if (HomeActivity.Instance != null) {
                EventBus.getDefault().post("TF_PUSH_Click_HOME");
            } else if (FrameActivity.Instance != null) {
                EventBus.getDefault().post("TF_PUSH_Click_FRAME");
            }
        } else if (registerPushType == 2) {
            EventBus.getDefault().post("TF_PUSH_Click");
        }

    }
}
