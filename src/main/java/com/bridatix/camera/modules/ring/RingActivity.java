/*
 * Shows an incoming-call screen over the lock screen, loops a ringtone and waits up to 60 seconds
 * for an answer. The alarm id and device serial come from the launch intent's JSON extra, or,
 * without extras, from a push message stored in shared preferences. Each outcome is reported
 * through modifyAlarmType(alarmId, 10, code) with code 1 for timeout, 2 for accept and 3 for
 * reject. Accept opens live play for the device; reject brings the app's launcher screen to the
 * front. ringEnd keeps the timer from acting once a button has answered.
 */
package com.bridatix.camera.modules.ring;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.google.gson.Gson;
import com.bridatix.camera.FrameActivity;
import com.bridatix.camera.R;
import com.bridatix.camera.activity.SplashActivity;
import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.models.ringPush.RingPushBean;
import com.bridatix.camera.presenter.ModifyRingAlarmTypeHelper;
import com.bridatix.camera.presenter.viewinface.ModifyRingAlarmTypeView;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.utils.StatusBarUtil;
import com.bridatix.camera.widget.MTimerTask;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RingActivity extends Activity implements ModifyRingAlarmTypeView {

    @Bind(R.id.manniu_logo)
    TextView manniuLogo;
    @Bind(R.id.btn_repulse)
    ImageView btnRepulse;
    @Bind(R.id.btn_accept)
    ImageView btnAccept;
    @Bind(R.id.name_text)
    TextView nameText;
    @Bind(R.id.call_tip_text)
    TextView callTipText;
    @Bind(R.id.call_head_image)
    CircleImageView callHeadImage;
    @Bind(R.id.title_lay)
    RelativeLayout titleLay;

    /**
     * The looping ringtone player; stopMySound releases it and sets it to null.
     */
    private MediaPlayer mp;

    private String TAG = RingActivity.class.getSimpleName();

    /**
     * devSn and alarmId start empty, so reports send an empty id when readData finds nothing.
     */
    private String devSn = "";
    private String description;
    private String title;
    private String customContent;
    private String alarmId = "";
    RingPushBean mPushBean;
    MTimerTask timerTask;

    /**
     * Set true by accept or reject so that the timer callback does nothing afterwards.
     */
    private boolean ringEnd = false;

    /**
     * Static, so it is shared by every instance; here it is only cleared, in onDestroy.
     */
    public static boolean isRinging = false;

    private ModifyRingAlarmTypeHelper modifyTypeHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //FLAG_SHOW_WHEN_LOCKED：在锁屏时显示Activity
        //FLAG_DISMISS_KEYGUARD：暂时关闭键盘锁屏
        //FLAG_TURN_SCREEN_ON：点亮屏幕
        //FLAG_KEEP_SCREEN_ON：保持屏幕开启状态
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                |WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                |WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_ring);

        // Must follow setContentView and come before setPaddingSmart, which needs the bound
        // titleLay.
        ButterKnife.bind(this);

        //状态栏亮色且黑色字体
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, titleLay);

        modifyTypeHelper = new ModifyRingAlarmTypeHelper(this);
        // The reject and timeout reports need the alarm id too, not only accept.
        readData();


        timerTask = new MTimerTask(new MTimerTask.OnTimerListener() {
            @Override
            public void OnTimerRun() {
                if(!ringEnd) {
                    //如果超过1分钟没有点击铃声界面的任何按钮，就会自动挂断。
                    LogUtil.i("RingActivity", "振铃超时");
                    stopMySound();
                    finish();

                    // finish() does not end this method, so the timeout report still runs after
                    // it.
                    modifyTypeHelper.modifyAlarmType(alarmId, 10, 1);
                }
            }

            @Override
            public void OnTimerFinished() {

            }
        });

        playMySound(RingActivity.this);
        // 60 * 1000 ms is the 60 seconds the timer waits before the timeout check.
        timerTask.postDelayed(60 * 1000, 1);

        ringEnd = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the sound stops here; ringEnd keeps its value, so the timer callback still decides
        // whether to report a timeout.
        stopMySound();
    }

    /**
     * Fills mPushBean, alarmId and devSn. With extras, the customContentString JSON is parsed by
     * Gson and alarmTime is only logged; a null or empty string leaves the fields unchanged.
     */
    private void readData() {
        if(getIntent().getExtras() != null) {
            customContent = getIntent().getStringExtra("customContentString");
            long alarmTime = getIntent().getLongExtra("alarmTime",0);
            Date date = new Date(alarmTime);
            LogUtil.i("RingActivity", date+"");
            if (customContent != null && !"".equals(customContent)) {
                mPushBean = new Gson().fromJson(customContent, RingPushBean.class);
                alarmId = mPushBean.getAlarmId();
                devSn = mPushBean.getDeviceSn();
            }
        } else {
            String alarmId = "";
            String deviceSn = "";
            String deviceType = "";
            long alarmTime = 0L;
            // The stored value defaults to an empty string, which org.json rejects with a
            // JSONException; the catch then leaves alarmId and devSn unchanged.
            String msg = SharedPreferUtils.read("huawei_push", "pushmsg", "");
            try {
                JSONArray jsonArray = new JSONArray(msg);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    LogUtil.i(TAG, "onResumehuaweiPush child = "+item.toString());
                    // Each array element carries one field; the branch is chosen by a text search
                    // of the whole object, tried in the order alarmId, deviceSn, alarmTime,
                    // deviceType, so e.g. {"alarmId":"x"} takes the first branch.
                    if (item.toString().contains("alarmId")) {
                        alarmId = item.getString("alarmId");
                    } else if (item.toString().contains("deviceSn")) {
                        deviceSn = item.getString("deviceSn");
                    } else if (item.toString().contains("alarmTime")) {
                        alarmTime = item.getLong("alarmTime");
                    } else if (item.toString().contains("deviceType")) {
                        deviceType = item.getString("deviceType");
                    }

                }
                // Keys absent from the array give an empty string, or 0 for alarmTime.
                mPushBean = new RingPushBean();
                mPushBean.setAlarmId(alarmId);
                mPushBean.setAlarmTime(alarmTime);
                mPushBean.setDeviceSn(deviceSn);
                mPushBean.setDeviceType(deviceType);
                mPushBean.setContent("");
                mPushBean.setTitle("");

                // The locals above shadow the fields, so the results are copied to the fields
                // here.
                this.alarmId = mPushBean.getAlarmId();
                this.devSn = mPushBean.getDeviceSn();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtil.i(TAG, "readData devSn : " + devSn);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopMySound();
        isRinging = false;
    }

    private void playMySound(Context context) {
        if (mp != null) {
            mp.stop();
        }

        // MediaPlayer.create returns a player that is already prepared, so start can follow at
        // once; looping keeps it ringing until stopMySound.
        mp = MediaPlayer.create(context, R.raw.bell_ringring);
        mp.start();
        mp.setLooping(true);
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                // Releases the player on error, but mp still points to it.
                mediaPlayer.release();
                return false;
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCoder, KeyEvent event) {
        // Consuming Back keeps the call screen open; it closes through a button, the timer or the
        // system.
        if (KeyEvent.KEYCODE_BACK == keyCoder) {
            return true;
        }

        return super.onKeyDown(keyCoder,event);
    }

    private void stopMySound() {
        if (mp != null) {
            try {
                if (mp.isPlaying()) {
                    mp.stop();
                }
                mp.release();
                mp = null;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }
    @OnTouch({R.id.btn_accept, R.id.btn_repulse})
    public boolean onTouchLinstener(View view, MotionEvent event) {
        // Runs for every touch event of a gesture. Only ACTION_UP, the end of a press, reports the
        // answer and changes the screen.
        switch (view.getId()) {
            case R.id.btn_accept:
                LogUtil.i(TAG, "-- 接听电话 -- ");
                // DOWN only shows the pressed image; the touch is logged for every event of the
                // gesture.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                   btnAccept.setImageResource(R.mipmap.btn_accept_pre);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Reads the data again just before the accept report, so alarmId and devSn
                    // reflect the current intent or stored message.
                    readData();
                    SharedPreferUtils.write("huawei", "pushclick", "");
                    modifyTypeHelper.modifyAlarmType(alarmId, 10, 2);
                    btnAccept.setImageResource(R.mipmap.btn_accept);
                    // Set before leaving so that the pending timer cannot report a timeout after
                    // the accept.
                    ringEnd = true;
                    stopMySound();
                    gotoLivePlay();
                }
                break;
            case R.id.btn_repulse:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnRepulse.setImageResource(R.mipmap.btn_repulse_pre);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    SharedPreferUtils.write("huawei", "pushclick", "");
                    modifyTypeHelper.modifyAlarmType(alarmId, 10, 3);
                    btnRepulse.setImageResource(R.mipmap.btn_repulse);
                    stopMySound();
                    ringEnd = true;
                    Intent intent = new Intent(this, SplashActivity.class);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);//如果应用的实例存在，则将其置于前台
                    startActivity(intent);//拉起应用
                    finish();

                }
                break;
        }


        // Returning true for every event, DOWN included, keeps the rest of the gesture coming
        // here.
        return true;
    }

    /**
     * Builds a device bean from devSn with the localized door-call name. Without a live
     * FrameActivity, the app is started through SplashActivity with the bean as an extra.
     * Otherwise any running RingPlayTaskActivity is finished so only the new one remains. This
     * screen closes in both cases.
     */
    public void gotoLivePlay() {
        DevListsBean.DevicesBean dev = new DevListsBean.DevicesBean();

        dev.setSn(devSn);
        dev.setDev_name(getString(R.string.door_calls));

        if(FrameActivity.Instance == null) {
            LogUtil.i(TAG, "-- gotoLivePlay  FrameActivity.Instance == null -- ");

            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.putExtra("FromRingActivity", "yes");
            intent.putExtra("device_info", dev);
            intent.setAction(Intent.ACTION_MAIN);
            // FLAG_ACTIVITY_NEW_TASK is needed because the start goes through the application
            // context, not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);//如果应用的实例存在，则将其置于前台
            getApplicationContext().startActivity(intent);//拉起应用

        } else {
            LogUtil.i(TAG, "-- gotoLivePlay  FrameActivity.Instance ！= null -- ");

            if(RingPlayTaskActivity.getInstance() != null) {
                RingPlayTaskActivity.getInstance().finish();
            }
            Intent intent = new Intent(RingActivity.this, RingPlayTaskActivity.class);
            intent.putExtra("device_info", dev);
            intent.putExtra("FromRingActivity", "yes");
            startActivity(intent);

        }

        finish();

    }

    @Override
    public void OnModifyRingAlarmTypeFailed(String error) {
        LogUtil.i(TAG, " --- OnModifyRingAlarmTypeFailed  ---");
    }

    @Override
    public void OnModifyRingAlarmTypeSuc(BaseBean data) {
        LogUtil.i(TAG, " --- OnModifyRingAlarmTypeSuc  ---");
    }
}
