/*
 * Runs the sound-wave step of adding a camera. It plays the Wi-Fi ssid and password, and then the
 * stored user id, as audio tones, then waits up to two minutes for a bind request. SoundThread
 * runs the playback, and the VoicePlayerListener callbacks switch the layout between its before,
 * sending and end states. A bind request arrives in OnRequestToBindDevice, gets parsed with Gson
 * and goes once to AddDevHelper. The onSucc or onError result then picks the next activity. The
 * ceshi text views echo the ssid, the user id, the callback JSON and the raw result.
 */
package com.bridatix.camera.smartlink.acticity;

import RENVERA.IBindDeviceCallBack;
import RENVERA.MNJni;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.R;
import com.bridatix.camera.activity.AddDeviceExclamationActivity;
import com.bridatix.camera.activity.AddDeviceFailedActivity;
import com.bridatix.camera.activity.AddDeviceSucActivity;
import com.bridatix.camera.bean.BindDevBeean;
import com.bridatix.camera.managers.DeviceSdkHelper;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.AddDevHelper;
import com.bridatix.camera.presenter.viewinface.AddDevView;
import com.bridatix.camera.smartlink.views.CustomDialog;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.CountDownTimerUtils;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.utils.StatusBarUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.widget.DevUnBindDialog;
import com.bridatix.camera.widget.RuleAlertDialog;

import java.lang.ref.WeakReference;

import voice.encoder.DataEncoder;
import voice.encoder.VoicePlayer;
import voice.encoder.VoicePlayerListener;

/**
 * 声波方式的声音接收界面
 */
public class CeishiReceiveWifiActivity extends Activity implements VoicePlayerListener, IBindDeviceCallBack, AddDevView {
    @Bind(R.id.receive_back)
    ImageView receiveBack;
    @Bind(R.id.receive_title)
    LinearLayout receiveTitle;
    @Bind(R.id.receive_top)
    RelativeLayout receiveTop;
    @Bind(R.id.iv_volume)
    ImageView ivVolume;
    @Bind(R.id.next_ok)
    Button nextOk;
    @Bind(R.id.send_before)
    LinearLayout sendBefore;
    @Bind(R.id.sending)
    TextView sending;
    @Bind(R.id.send_end)
    LinearLayout sendEnd;
    @Bind(R.id.iv_volume_gif)
    ImageView ivVolumeGif;
    @Bind(R.id.loading_lo)
    TextView tv;
    @Bind(R.id.iv_whait)
    ImageView ivWhait;
    @Bind(R.id.id_wiat)
    LinearLayout llWiat;
    @Bind(R.id.tvCount)
    TextView tvConnect;

    /**
     * The ceshi views are written in onCreate, in MyHandler and in onSucc, and they only ever show
     * raw values as text.
     */
    @Bind(R.id.ceshi_ssid)
    TextView ceshiSsid;

    @Bind(R.id.ceshi_userid)
    TextView ceshiUserid;

    @Bind(R.id.ceshi_sdk)
    TextView ceshiSdk;

    @Bind(R.id.ceshi_ets)
    TextView ceshiEts;

    @Bind(R.id.ceshi_code)
    TextView ceshiCode;

    /**
     * CODE_COUNT sets how many tone frequencies the player gets. initVoicePlayer fills
     * CODE_FREQUENCY with exactly that many values.
     */
    private final static int CODE_COUNT = 23;
    private int[] CODE_FREQUENCY = new int[CODE_COUNT];

    String ssid, password;
    /**
     * Created in initVoicePlayer during onCreate. It is used by SoundThread and stopped on a
     * background thread in finish.
     */
    public VoicePlayer player;
    /**
     * Holds the most recently created instance, which getInstance returns. onDestroy clears it
     * when it still refers to the destroyed instance.
     */
    private static CeishiReceiveWifiActivity mActivity;

    int duration;
    private SoundThread soundThread;

    private RuleAlertDialog ruleAlertDialog;

    private AddDevHelper addDevHelper;

    /**
     * MyHandler holds the activity through a WeakReference, so a queued message does not keep a
     * closed activity alive. It is built while the activity is constructed, on the main thread, so
     * its messages run there.
     */
    protected MyHandler mViewHandler = new MyHandler(this);

    private static class MyHandler extends Handler {
        private final WeakReference<CeishiReceiveWifiActivity> mConText;

        public MyHandler(CeishiReceiveWifiActivity activity) {
            this.mConText = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mConText.get() != null) {
                // what 1 carries a non-empty bind JSON under sdkcallback, and what 0 carries an
                // empty or null one under sdkcallback1, as OnRequestToBindDevice sets them.
                if (msg.what == 1) {
                    // ruleAlertDialog exists only after next_ok has been tapped, so it is checked
                    // for null before it is dismissed.
                    if (mConText.get().ruleAlertDialog != null) {
                        mConText.get().ruleAlertDialog.setDismiss();
                    }
                    String callback = msg.getData().getString("sdkcallback");
                    mConText.get().ceshiSdk.setText("sdkcallback:" + callback);
                    ToastUtils.MyToastCenter(mConText.get().getString(R.string.bing_dev));
                } else if (msg.what == 0) {
                    String callback = msg.getData().getString("sdkcallback1");
                    mConText.get().ceshiSdk.setText("sdkcallback1:" + callback);
                    ToastUtils.MyToastCenter("......");
                }
            }
        }
    }

    /**
     * isEnd is true while no playback is running, and isOk records that soundThread has already
     * been started once. isonPlayEnd makes onPlayEnd skip its first call after a tap. isCome lets
     * only the first bind request that carries a serial reach addDeviceData.
     */
    boolean isEnd = true, isOk = false, isonPlayEnd = true, isCome = true;

    //接受超时计数器
    private final CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(2 * 60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (!isFinishing()) {
                String msdString = millisUntilFinished / 1000 + "s";
                tv.setText(msdString);
            }
            // Stops the countdown once the activity is finishing, so ticks no longer touch a
            // closing screen.
            if (isFinishing()) {
                cancel();
            }
        }

        @Override
        public void onFinish() {
            // Reaching the end of the countdown without a result counts as a failure.
            startActivity(new Intent(CeishiReceiveWifiActivity.this, AddDeviceFailedActivity.class));
            finish();
        }
    };
    CustomDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onDestroy removes this same observer registration.
        DeviceSdkHelper.getInstance().addObserver(this);
        setContentView(R.layout.activity_wifi_receive_ceshi);
        ButterKnife.bind(this);
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, receiveTop);
        BaseApplication.getInstance().mCropActivityStack.addActivity(this);
        // Stores this instance for getInstance.
        mActivity = this;
        ssid = getIntent().getStringExtra("ssid");
        password = getIntent().getStringExtra("password");
        addDevHelper = new AddDevHelper(this);
        // player has to exist before setListener a few lines down. soundThread reads ssid and
        // password, which are set just above.
        initVoicePlayer();
        soundThread = new SoundThread();
        ivVolume.setImageResource(R.mipmap.home_add_send_acoustic_click);
        player.setListener(this);
        audio = (AudioManager) getSystemService(AUDIO_SERVICE);
        ceshiSsid.setText("ssid:" + ssid);
        ceshiUserid.setText("userid:" + SharedPreferUtils.read("Info_Login", "user_id", Constants.userid));
        ceshiEts.setText("ets is online" + MNJni.GetEtsConnectionStatus());
    }

    @OnClick({R.id.iv_volume, R.id.next_ok, R.id.receive_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.receive_back:
                initDialog();
                break;
            case R.id.iv_volume:
                // isEnd is cleared here and set again when SoundThread.run finishes both plays or
                // fails.
                if (isEnd) {
                    isEnd = false;
                    // Resetting isonPlayEnd means the first onPlayEnd after this tap is skipped,
                    // and only the second one restores the controls.
                    isonPlayEnd = true;
                    ivVolume.setVisibility(View.GONE);
                    // The first tap starts soundThread as its own thread. Later taps run the same
                    // run method on a new Thread instead.
                    if (isOk) {
                        new Thread(() -> soundThread.run()).start();

                    } else {
                        soundThread.start();
                        isOk = true;
                    }
                }
                break;
            case R.id.next_ok:
                // The dialog is built once and reused. Its positive button hides the controls,
                // shows the waiting views and starts the countdown, and its negative button only
                // closes it.
                if (ruleAlertDialog == null) {
                    ruleAlertDialog = new RuleAlertDialog(this).builder().setCancelable(false).setTitle(getString(R.string.add_wifi_tip)).setMsg(getString(R.string.add_wifi_listen))
                            .setPositiveButton(getString(R.string.add_widi_ok),
                                    v -> {
                                        ivVolume.setVisibility(View.GONE);
                                        nextOk.setVisibility(View.GONE);
                                        sendEnd.setVisibility(View.GONE);
                                        llWiat.setVisibility(View.VISIBLE);
                                        tvConnect.setVisibility(View.VISIBLE);
                                        countDownTimerUtils.start();
                                    }).setNegativeButton(getString(R.string.label_cancel), null);
                }
                ruleAlertDialog.show();
                break;
        }
    }


    @Override
    public void onPlayStart(VoicePlayer _player) {
        // Posting through mViewHandler runs the view changes on the main thread, whatever thread
        // calls onPlayStart.
        mViewHandler.post(() -> {
            duration = 0;
            //进度
            ivVolumeGif.setVisibility(View.VISIBLE);
            sendBefore.setVisibility(View.INVISIBLE);
            sending.setVisibility(View.VISIBLE);
            sendEnd.setVisibility(View.INVISIBLE);
            // The next button shows add_btn_no while the tones play. onPlayEnd switches it to
            // add_btn_yes and enables it.
            nextOk.setBackgroundResource(R.mipmap.add_btn_no);

        });
    }

    @Override
    public void onPlayEnd(VoicePlayer _player) {
        if (isonPlayEnd) {
            isonPlayEnd = false;
        } else {
            // Runs only on the second call after a tap. It puts the end layout back on the main
            // thread and shows the volume icon again so playback can be repeated.
            runOnUiThread(() -> {
                nextOk.setBackgroundResource(R.mipmap.add_btn_yes);
                sendEnd.setVisibility(View.VISIBLE);
                sending.setVisibility(View.INVISIBLE);
                ivVolume.setImageResource(R.mipmap.home_add_send_acoustic_click);
                nextOk.setEnabled(true);
                ivVolumeGif.setVisibility(View.GONE);
                ivVolume.setVisibility(View.VISIBLE);
            });
        }
    }

    @Override
    public void OnRequestToBindDevice(String pszJson, int nlen) {
        // addDevHelper is normally created in onCreate. It is rebuilt here if it is null when the
        // callback arrives.
        if (addDevHelper == null) {
            addDevHelper = new AddDevHelper(this);
        }
        // The raw JSON is forwarded before any check, even when it is null or empty.
        addDevHelper.sendSDKCallBack(pszJson);
        // For example, "" or null posts what 0, and any other text posts what 1 to MyHandler.
        if (pszJson != null && !"".equals(pszJson)) {
            Message msg = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putString("sdkcallback", pszJson);
            msg.what = 1;
            msg.setData(bundle);
            mViewHandler.sendMessage(msg);
        } else {
            Message msg = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putString("sdkcallback1", pszJson);
            msg.what = 0;
            msg.setData(bundle);
            mViewHandler.sendMessage(msg);
        }
        LogUtil.i("BindDevice", pszJson);
        Gson gson = new Gson();
        // Gson returns null for null or empty input, so the null check below also covers an empty
        // callback.
        BindDevBeean bindDevBeean = gson.fromJson(pszJson, BindDevBeean.class);
        if (bindDevBeean != null) {
            deviceSn = bindDevBeean.getDeviceSn();

            if (deviceSn != null && !"".equals(deviceSn)) {
                Constants.sn = deviceSn;
                String productSn = bindDevBeean.getVn();
                // Only the first callback with a non-empty serial calls addDeviceData. Later ones
                // still update deviceSn and Constants.sn.
                if (isCome) {
                    isCome = false;
                    addDevHelper.addDeviceData(deviceSn, productSn, Constants.Lon, Constants.Lat);
                }
            }
        }
    }

    String deviceSn;

    @Override
    public void onSucc(BaseBean result) {
        // The result is written before the null check, and Gson turns a null result into the text
        // "null".
        ceshiCode.setText(new Gson().toJson(result));
        LogUtil.i("ConnectingActivitybindsucc", new Gson().toJson(result));
        if (result != null) {
            int errorCode = result.getCode();
            // Code 2000 opens AddDeviceSucActivity, 5001 opens AddDeviceExclamationActivity and
            // any other code opens AddDeviceFailedActivity. Each of these finishes this screen. A
            // null result does nothing.
            if (errorCode == 2000) {
                LogUtil.i("ConnectingActivity", "deviceSn:" + deviceSn);
                Constants.sn = deviceSn;
                startActivity(new Intent(this, AddDeviceSucActivity.class));
                finish();
            } else if (errorCode == 5001) {
                startActivity(new Intent(this, AddDeviceExclamationActivity.class));
                finish();
            } else {
                startActivity(new Intent(this, AddDeviceFailedActivity.class));
                finish();
            }
        }
    }

    @Override
    public void onError(String msg) {
        LogUtil.i("ConnectingActivity", "error" + msg);
        ToastUtils.MyToast(getString(R.string.add_addfaiue));
        // The dialog shows the serial from the last bind request. OK opens the failure screen and
        // finishes, while cancel only closes the dialog and keeps waiting.
        new DevUnBindDialog(this).builder().setContent(getString(R.string.bind_title), getString(R.string.bind_content), "serialNO:" + deviceSn).setPositiveButton(getString(R.string.label_ok), v -> {
            startActivity(new Intent(this, AddDeviceFailedActivity.class));
            finish();
        }).setNegativeButton(getString(R.string.label_cancel), null).show();
    }

    static {
        // Loads the voiceRecog native library when the class is first loaded, before onCreate
        // runs.
        System.loadLibrary("voiceRecog");
    }

    public static CeishiReceiveWifiActivity getInstance() {
        return mActivity;
    }

    class SoundThread extends Thread {
        /**
         * start calls Thread.start only while isTh is true. run sets isTh back to true when it
         * ends.
         */
        private boolean isTh = true;

        @Override
        public void run() {
            try {
                // The ssid payload plays first and the user code second. isEnd becomes true only
                // after both play calls return.
                String s = DataEncoder.encodeSSIDWiFi(ssid, password);
                String userCode = DataEncoder.encodeManniuString(SharedPreferUtils.read("Info_Login", "user_id", Constants.userid));
                LogUtil.i("NewReceive", ssid + "," + userCode);
                player.play(s, 1, 1000);
                player.play(userCode, 1, 2000);
                isEnd = true;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.i("SoundThreadUserd", e.getMessage());
                isEnd = true;
                // On failure the volume icon is shown again so that playback can be retried. On
                // success, onPlayEnd takes care of that.
                runOnUiThread(() -> ivVolume.setVisibility(View.VISIBLE));
            }
            isTh = true;
        }

        @Override
        public synchronized void start() {
            if (isTh) {
                isTh = false;
                super.start();
            }
        }
    }

    private void initVoicePlayer() {
        player = new VoicePlayer();

        player.setPlayerType(1);

        // encoder full frequency list

        for (int i = 0; i < CODE_COUNT; i++)

        {
            // For example, i=0 gives 4000, i=1 gives 4150 and i=22 gives 7300, so the 23 values
            // are evenly spaced 150 apart.
            CODE_FREQUENCY[i] = 4000 + i * 150;
        }
        // The table is complete before setFreqs receives it.
        player.setFreqs(CODE_FREQUENCY);
    }

    @Override
    public void finish() {
        super.finish();
        // player.stop runs on a separate thread after super.finish, so finish itself does not wait
        // for the player to stop.
        new Thread(() -> {
            if (player != null) {
                player.stop();
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DeviceSdkHelper.getInstance().removeObserver(this);
        BaseApplication.getInstance().mCropActivityStack.removeActivity(this);
        // Clears mActivity only if it still points to this instance, so a newer instance set by
        // its own onCreate is kept.
        if (mActivity == this) {
            mActivity = null;
        }
    }

    AudioManager audio;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean isKey = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // The volume keys adjust the music stream, play the feedback sound and show the
                // system volume slider. They are consumed here and never reach super.
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
                return isKey;
            case KeyEvent.KEYCODE_VOLUME_UP:
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
                return isKey;
            case KeyEvent.KEYCODE_BACK:
                // The back key is consumed here, so it does not reach super.onKeyDown after the
                // dialog is shown.
                initDialog();
                return isKey;
                /** 返回键 */
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The dialog is built once, with a confirm callback that dismisses it and finishes the
     * activity. It is shown only while the activity is not finishing.
     */
    private void initDialog() {
        if (customDialog == null) {
            customDialog = new CustomDialog(this, 3, () -> {
                customDialog.dismiss();
                finish();
            });
            if (!isFinishing()) {
                customDialog.show();
            }
        } else {
            if (!isFinishing()) {
                customDialog.show();
            }
        }

    }
}
