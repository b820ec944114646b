/*
 * Shows and edits a camera device's speaker volume, voice-prompt switch and offline-prompt switch.
 * On each resume it sends three config reads to the device as one system.multicall request over
 * the message tunnel and shows a spinner. OnEtsTunnel receives the replies and splits the
 * multicall result into its per-request replies. It hands each one to refreshUi by its id, which
 * updates the seek bar or a switch on the UI thread. Ending a drag on the seek bar or tapping the
 * voice switch sends a setConfig request; each switch's shown state is kept as an "on"/"off" view
 * tag.
 */
package com.bridatix.camera.activity;

import RENVERA.MNJni;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.presenter.viewinface.CmdCallbackView;
import com.bridatix.camera.tools.ConfigManager;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.views.SettingItemSwitch;
import com.bridatix.camera.widget.progress.ZProgressHUD;
import com.manniu.SDKCallBack.SDKCmd;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VolumeActivity extends BaseActivity implements CmdCallbackView, SeekBar.OnSeekBarChangeListener {
    private final String TAG = VolumeActivity.class.getSimpleName();
    @Bind(R.id.sb_volume)
    SeekBar volumeSeekBar;
    @Bind(R.id.sis_voice_reminder)
    SettingItemSwitch sisVoiceReminder;
    @Bind(R.id.sis_dev_offline)
    SettingItemSwitch sisDevOffline;

    public static final String getVolume = "{\"id\":187,\"method\":\"configManager.getConfig\",\"params\":{\"name\":\"AudioOutputVolume\"}}"; //获取音量
    public static final String getVoiceSwitch = "{\"id\":601,\"method\":\"configManager.getConfig\",\"params\":{\"name\":\"Sound.SilentMode\"}}";//获取设备音量提示
    public static final String getOfflineVolume = "{\"id\":302,\"method\":\"configManager.getConfig\",\"params\":{\"channel\":0,\"name\":\"WirelessStatus.CannotConnectAP.EventHandler.VoiceEnable\"}}";//获取设备离线提示
    /**
     * Device serial taken from the launching intent; a null value makes getVolumeConfig close the
     * screen.
     */
    String sn;
    /**
     * Rebuilt in every onResume and cleared in every onPause.
     */
    SDKCmd sdkCmd;
    private boolean accessInternetEnable;
    private boolean CannotAccessEnable;
    /**
     * Shared spinner, shown while the initial multicall or a voice-switch write is pending. It is
     * dismissed by the 20000 or 602 reply and released in onDestroy.
     */
    ZProgressHUD progressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_volume);
        setTvTitle(getString(R.string.volume_title));
        sn = getIntent().getStringExtra("sn");

        // Registered here so onStopTrackingTouch can push the final volume after a drag.
        volumeSeekBar.setOnSeekBarChangeListener(this);

        progressHUD = ZProgressHUD.getInstance(this);
        progressHUD.setMessage(getString(R.string.task_load));
        progressHUD.setSpinnerType(2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdkCmd = new SDKCmd(this);
        // Re-reads the config on every resume, so values changed while the screen was hidden are
        // shown again.
        getVolumeConfig();
    }

    private void getVolumeConfig() {
        if (sn == null) {
            finish();
            return;
        }
        progressHUD.show();
        // The three request strings are joined with commas to form the JSON array that becomes the
        // multicall's params.
        String sdkCmds = getVolume + "," + getVoiceSwitch + "," + getOfflineVolume;

        // The params array holds the 187, 601 and 302 requests in that order; the reply carries id
        // 20000, which OnEtsTunnel uses to recognise it.
        String multicall = "{\"id\":20000,\"method\":\"system.multicall\",\"params\":[ " + sdkCmds + "]}";
        LogUtil.i(TAG, "multicall = " + multicall);

        MNJni.RequestWithMsgTunnel(sn, multicall);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdkCmd.clear();
    }

    public void refreshUi(int id, JSONObject dataJson) {
        // The JSON is parsed inside the posted runnable, so a JSONException here is caught below
        // and leaves the views unchanged.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {

                    switch (id) {
                        case 187:
                            String paramsStr = dataJson.getString("params");
                            JSONObject json = new JSONObject(paramsStr);
                            String table = json.getString("table");
                            // "table" holds an array whose first element is the volume; for
                            // example, {"table":[60]} moves the bar to 60.
                            JSONArray array = new JSONArray(table);
                            int volume = array.getInt(0);
                            volumeSeekBar.setProgress(volume);

                            break;
                        case 302:

                            // A 302 reply without params is shown as off.
                            if (dataJson.has("params")) {
                                String enablJsonStr = dataJson.getString("params");
                                JSONObject enablejson = new JSONObject(enablJsonStr);
                                boolean enable = enablejson.getBoolean("table");
                                if (enable) {
                                    sisDevOffline.setTag("on");
                                    sisDevOffline.setRightImg(R.mipmap.st_switch_on);
                                } else {
                                    sisDevOffline.setTag("off");
                                    sisDevOffline.setRightImg(R.mipmap.st_switch_off);
                                }
                            } else {
                                sisDevOffline.setTag("off");
                                sisDevOffline.setRightImg(R.mipmap.st_switch_off);
                            }


                            break;
                        case 601:
                            String enablJsonStr = dataJson.getString("params");
                            JSONObject enablejson = new JSONObject(enablJsonStr);
                            // The value read is Sound.SilentMode, so true means prompts are
                            // silenced and the switch shows off, while false shows on.
                            boolean voiceSwitch = enablejson.getBoolean("table");
                            if (voiceSwitch) {
                                sisVoiceReminder.setTag("off");
                                sisVoiceReminder.setRightImg(R.mipmap.st_switch_off);
                            } else {
                                sisVoiceReminder.setTag("on");
                                sisVoiceReminder.setRightImg(R.mipmap.st_switch_on);
                            }
                            break;
                        // 602 is the id sent by setVoiceReminderSwitch, so its reply only ends the
                        // spinner.
                        case 602:
                            if (progressHUD.isShowing()) {
                                progressHUD.dismiss();
                            }

                            break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

    }

    @Override
    public void OnEtsTunnel(String uuid, String data, int length) {
        LogUtil.i(TAG, "OnEtsTunnel" + data);
        try {
            JSONObject dataJson = new JSONObject(data);

            int id = dataJson.getInt("id");
            if (id == 20000) {
                // The spinner is dismissed before the children are parsed, so a malformed child
                // reply does not leave it showing.
                if (progressHUD.isShowing()) {
                    progressHUD.dismiss();
                }
                // Each element of params is one sub-reply in string form; it is parsed and routed
                // by its own id.
                JSONArray checkStateStr = dataJson.getJSONArray("params");

                for (int i = 0; i < checkStateStr.length(); i++) {
                    String childData = checkStateStr.getString(i);
                    JSONObject childjson = new JSONObject(childData);
                    int childId = childjson.getInt("id");

                    refreshUi(childId, childjson);
                }
            } else {
                // Single replies, such as 602 from the voice switch, go straight to refreshUi; an
                // id with no case, such as 192, changes nothing.
                refreshUi(id, dataJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnCallOut(String data, int length) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        LogUtil.d(TAG, "progress = " + progress);

    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Sends the bar's position once the drag ends, as a single-element table; progress 60
        // gives "table":[60]. The request uses id 192 and targets SETMainActivity.device rather
        // than sn.
        String setVolume = "{\"method\":\"configManager.setConfig\",\"params\":{\"name\":\"AudioOutputVolume\",\"table\":["
                + Math.round(volumeSeekBar.getProgress())
                + "],\"options\":\"\"},\"id\":192}";
        LogUtil.d(TAG, setVolume);
        MNJni.RequestWithMsgTunnel(SETMainActivity.device.getSn(), setVolume);
    }

    @OnClick({R.id.sis_voice_reminder, R.id.sis_dev_offline})
    public void onClick(View v) {
        switch (v.getId()) {
            //设备离线
            case R.id.sis_dev_offline:
                // The tag holds the shown state: "off" flips to on, and anything else, including a
                // missing tag, flips to off. The choice is stored through ConfigManager for the
                // device's serial.
                String offTag = (String) sisDevOffline.getTag();
                if ("off".equals(offTag)) {
                    sisDevOffline.setTag("on");
                    sisDevOffline.setRightImg(R.mipmap.st_switch_on);
                    ConfigManager.setCamOfflinePrompt(SETMainActivity.device.getSn(), true);
                } else {
                    sisDevOffline.setTag("off");
                    sisDevOffline.setRightImg(R.mipmap.st_switch_off);
                    ConfigManager.setCamOfflinePrompt(SETMainActivity.device.getSn(), false);
                }
                break;

            //语音提示
            case R.id.sis_voice_reminder:
                // The switch shows the opposite of SilentMode, so turning it on writes SilentMode
                // false and turning it off writes true.
                String tag = (String) sisVoiceReminder.getTag();
                if ("off".equals(tag)) {
                    sisVoiceReminder.setTag("on");
                    setVoiceReminderSwitch(false);
                    sisVoiceReminder.setRightImg(R.mipmap.st_switch_on);
                } else {
                    sisVoiceReminder.setTag("off");
                    setVoiceReminderSwitch(true);
                    sisVoiceReminder.setRightImg(R.mipmap.st_switch_off);
                }
                break;

        }

    }

    /**
     * 设置语音提示
     */
    public void setVoiceReminderSwitch(boolean enble) {
        // Replaces the spinner's loading message; this is the text shown by any later show() on
        // this screen.
        progressHUD.setMessage(getString(R.string.is_setting));
        progressHUD.show();
        // enble is concatenated as a bare JSON boolean; true gives "table":true. Id 602 routes the
        // reply to the case that dismisses the spinner.
        String setVoiceReminder = "{\"id\":602,\"method\":\"configManager.setConfig\",\"params\":{\"name\":\"Sound.SilentMode\",\"table\":" + enble + "}}";
        MNJni.RequestWithMsgTunnel(SETMainActivity.device.getSn(), setVoiceReminder);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A still-visible spinner is dismissed before the reference is dropped.
        if (progressHUD != null) {
            if (progressHUD.isShowing()) {
                progressHUD.dismiss();
            }
            progressHUD = null;
        }
    }
}
