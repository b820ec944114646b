/*
 * Edits a camera's SD-card recording setup over a JSON message tunnel: which weekdays record, a
 * single daily time window, and three recording switches. onCreate builds the day buttons and time
 * pickers, then setDefaultData sends one system.multicall asking for the Record and
 * RecordStoragePoint configs. OnEtsTunnel splits each reply by request id and passes it to
 * refreshUi on the UI thread. There, parseTFJson fills the weeks array and the pickers, and
 * parseStoragePoint sets the switches. The title's right button runs complete, which checks the
 * window, sends the TimeSection table and five storage-point flags, and closes the screen when the
 * id 163 reply arrives.
 */
package com.bridatix.camera.activity;

import RENVERA.MNJni;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.presenter.DevPushconfigHelper;
import com.bridatix.camera.presenter.viewinface.CmdCallbackView;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.widget.RuleAlertDialog;
import com.bridatix.camera.widget.progress.ZProgressHUD;
import com.manniu.SDKCallBack.SDKCmd;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The right-title listener routes the done button to onRightTitleItemClock. CmdCallbackView
 * supplies OnCallOut and OnEtsTunnel, and the second of these receives the device's JSON replies.
 */
public class TFCardActivity extends BaseActivity implements BaseActivity.OnRightTitleItemClickListener, CmdCallbackView {

    private static final String TAG = "TFCardActivity";

    /**
     * Filled by TFCardActivity$$ViewBinder. Each day button's tag, "on" or "off", is its selected
     * state, and weeks is kept in step with these tags.
     */
    @Bind(R.id.btn_sun)
    Button btn_sun;

    @Bind(R.id.btn_mon)
    Button btn_mon;

    @Bind(R.id.btn_tue)
    Button btn_tue;

    @Bind(R.id.btn_wed)
    Button btn_wed;

    @Bind(R.id.btn_thu)
    Button btn_thu;

    @Bind(R.id.btn_fri)
    Button btn_fri;

    @Bind(R.id.btn_sat)
    Button btn_sat;

    /**
     * alarmRecordSwitch, on id iv_face, drives alarmRecord, which is bit 4 of the mask and the
     * AlarmRecord storage flag. The two switches below drive bits 1 and 2.
     */
    @Bind(R.id.iv_face)
    ImageView alarmRecordSwitch;

    @Bind(R.id.iv_common)
    ImageView timingRecordSwitch;

    @Bind(R.id.iv_alarm)
    ImageView videoDetectRecordSwitch;

    @Bind(R.id.iv_select)
    ImageView iv_select;

    @Bind(R.id.rl_tfcard_alarm)
    RelativeLayout rl_tfcard_alarm;
    @Bind(R.id.tv_sd_face_recognition)
    TextView tvSdFaceRecognition;
    @Bind(R.id.rl_tfcard_face)
    RelativeLayout rlTfcardFace;

    /**
     * Every tunnel request is addressed to this serial, which is read from the launching intent.
     */
    private String deviceSn = "";
    /**
     * Defaults to 1 when the intent carries no value. Type 5 hides the face row, and type 2
     * relabels it with the police text.
     */
    private int deviceType = 1;

    /**
     * These three flags mirror the switch tags. complete reads them to build the bit mask and the
     * RecordStoragePoint Local values.
     */
    private boolean timingRecord;//常规开关
    private boolean videoDetectRecord;//视频开关
    private boolean alarmRecord;//人脸开关

    /**
     * Never shown in the UI. setLocalSwitchs sets both to true exactly when at least one of the
     * three visible switches is on.
     */
    private boolean manualRecord;//手动开关
    private boolean eventRecord;//事件开关

    private ZProgressHUD progress;

    private DevPushconfigHelper devPushCfgHelper;
    private Runnable mTimer;

    /**
     * The leading number of the first TimeSection entry. complete keeps every bit of it above the
     * lowest three.
     */
    private int getStatus;
    private String getTF = "";//获取TF卡配置设置
    private String getStoragePoint = "";//获取录像方式

    /**
     * Read from the Record reply's Stream key, and set to 0 when that reply fails to parse.
     */
    private int stream;
    /**
     * One "mask HH:MM:SS-HH:MM:SS" string per day, in Sunday-first order, with at most seven
     * entries.
     */
    private List<String> time = new ArrayList<>();
    /**
     * Index 0 is Sunday and index 6 is Saturday, the same order as btnWeek. A value of 1 means the
     * day uses the chosen window, and 0 means it gets the zero-length default.
     */
    private int[] weeks = new int[7];

    /**
     * Always in the form start-end, for example "08:00:00-18:30:00". It is overwritten from the
     * device reply and rebuilt from the pickers in complete.
     */
    private String selectTime = "00:00:00-23:59:59";

    /**
     * Appended after the seven per-day arrays. It adds one more array whose first entry starts
     * with 7, then closes the table, params and outer object of the setConfig request.
     */
    private String end2 = "[\"7 00:00:00-00:00:00\",\"0 00:00:00-00:00:00\",\"0 00:00:00-00:00:00\",\"0 00:00:00-00:00:00\",\"0 00:00:00-00:00:00\",\"0 00:00:00-00:00:00\"]],\"options\":\"\"}}";
    /**
     * preStart + mask + " " + window + preEnd forms one day's six-string array. For example, mask
     * 5 and window 08:00:00-18:00:00 give ["5 08:00:00-18:00:00","0 00:00:00-00:00:00",...
     * followed by four more zero entries.
     */
    private String preStart = "[\"";
    private String preEnd = "\",\"0 00:00:00-00:00:00\",\"0 00:00:00-00:00:00\",\"0 00:00:00-00:00:00\",\"0 00:00:00-00:00:00\",\"0 00:00:00-00:00:00\"],";
    /**
     * Used after preStart + mask + " " for days that are off. parseTFJson reads the resulting
     * 00:00:00-00:00:00 window back as weeks 0.
     */
    private String defStr = "00:00:00-00:00:00\",\"0 00:00:00-00:00:00\",\"0 00:00:00-00:00:00\",\"0 00:00:00-00:00:00\",\"0 00:00:00-00:00:00\",\"0 00:00:00-00:00:00\"],";

    private String getOrdConfig = "{\"id\":702,\"method\":\"configManager.getConfig\",\"params\":{\"channel\":0,\"name\":\"Record[0]\"}}";

    //定义数据
    List<String> startHourList = new ArrayList<>();
    /**
     * Each list starts at "00" and steps by one, so a picker's index equals its numeric value. The
     * *Pos fields below rely on this.
     */
    List<String> startMinuteList = new ArrayList<>();
    List<String> startSecondList = new ArrayList<>();

    List<String> endHourList = new ArrayList<>();
    List<String> endMinuteList = new ArrayList<>();
    List<String> endSecondList = new ArrayList<>();

    //起始时间控件
    public LoopView hourLoopViewStart;
    public LoopView minuteLoopViewStart;
    public LoopView secondLoopViewStart;

    //结束时间控件
    public LoopView hourLoopViewEnd;
    public LoopView minuteLoopViewEnd;
    public LoopView secondLoopViewEnd;

    //选择起始时间
    private int startHourPos = 0;
    private int startMinutePos = 0;
    private int startSecondPos = 0;

    //选择结束时间
    private int endHourPos = 24;
    private int endMinutePos = 0;
    private int endSecondPos = 0;
    // True while the end hour picker shows "24", stored as 23:59:59.
    private boolean endHourIs24 = false;

    private ProgressDialog progressDialog = null;

    /**
     * Used in the two read requests and the storage-point writes. The TimeSection write spells out
     * channel 0 in its own string.
     */
    private int channel = 0;//cloud_device默认通道为0
    private int reqIDs = 0;//请求ID集
    private int retIDs = 0;//返回ID集

    /**
     * Reset to false when loading starts, and set to true when the done button is tapped.
     */
    private boolean isComplate = false;

    //定义7个星期按钮
    private List<Button> btnWeek = new ArrayList<>();

    SDKCmd sdkCmd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_tfcard);

        setTvTitle(getString(R.string.st_tf_info));
        setRight(getString(R.string.compate));
        setRightClickListener(this);

        deviceSn = getIntent().getStringExtra("deviceSn");
        deviceType = getIntent().getIntExtra("deviceType", 1);
        // deviceType must already be read here, since it decides the face row's visibility and
        // label.
        if (deviceType == 5) {
            rlTfcardFace.setVisibility(View.GONE);
        } else {
            rlTfcardFace.setVisibility(View.VISIBLE);
        }
        if (deviceType == 2) {
            tvSdFaceRecognition.setText(getString(R.string.call_the_police));
        } else {
            tvSdFaceRecognition.setText(getString(R.string.sd_set_face_recognition));
        }

        // The single "00" item that the end minute and second pickers show while the end hour is
        // 24. The list itself is a field initialised before onCreate runs.
        zeroList.add("00");

        // Kept so that onDestroy can clear it.
        sdkCmd = new SDKCmd(this);

        //初始化周视图
        initWeekView();
        // The buttons and pickers must exist before setDefaultData runs, because the replies it
        // triggers update both.
        initTimeView();

        setDefaultData();
    }

    /**
     * btnWeek is never cleared, so this must run only once per activity instance, or the indexes 0
     * to 6 would no longer line up.
     */
    private void initWeekView() {
        // 定义7个星期按钮
        btnWeek.add(btn_sun);
        btnWeek.add(btn_mon);
        btnWeek.add(btn_tue);
        btnWeek.add(btn_wed);
        btnWeek.add(btn_thu);
        btnWeek.add(btn_fri);
        btnWeek.add(btn_sat);
    }

    private void initTimeView() {
        //获取起始UI控件
        hourLoopViewStart = (LoopView) findViewById(R.id.picker_hour_start);
        minuteLoopViewStart = (LoopView) findViewById(R.id.picker_minute_start);
        secondLoopViewStart = (LoopView) findViewById(R.id.picker_second_start);

        //获取结束UI控件
        hourLoopViewEnd = (LoopView) findViewById(R.id.picker_hour_end);
        minuteLoopViewEnd = (LoopView) findViewById(R.id.picker_minute_end);
        secondLoopViewEnd = (LoopView) findViewById(R.id.picker_second_end);

        //设置起始UI控件
        hourLoopViewStart.setTextSize(18);
        minuteLoopViewStart.setTextSize(18);
        secondLoopViewStart.setTextSize(18);

        //设置结束UI控件
        hourLoopViewEnd.setTextSize(18);
        minuteLoopViewEnd.setTextSize(18);
        secondLoopViewEnd.setTextSize(18);

        // The start listeners only record positions, and nothing is sent until complete.
        hourLoopViewStart.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int item) {
                startHourPos = item;
            }
        });
        // The end hour picker has 25 items, 00 to 24. Picking 24 stores 23:59:59 and swaps the
        // minute and second lists to "00", so the screen reads 24:00:00. Picking any other hour
        // restores the 60-item lists and resets both to 00.
        hourLoopViewEnd.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int item) {
                endHourPos = item;
                endHourIs24 = (item == 24);
                if (item == 24) {
                    minuteLoopViewEnd.setItems(zeroList);
                    endHourPos = 23;
                    endMinutePos = 59;
                    endSecondPos = 59;
                    secondLoopViewEnd.setItems(zeroList);
                } else {
                    minuteLoopViewEnd.setItems(endMinuteList);
                    endMinutePos = 0;
                    endSecondPos = 0;
                    minuteLoopViewEnd.setInitPosition(0);
                    secondLoopViewEnd.setItems(endSecondList);
                    secondLoopViewEnd.setInitPosition(0);
                }
            }
        });
        minuteLoopViewStart.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int item) {
                startMinutePos = item;
            }
        });
        // While the end hour is 24, only one item exists. Any scroll keeps 59 stored and snaps the
        // picker back to index 0.
        minuteLoopViewEnd.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int item) {
                LogUtil.i(TAG, "item = " + item);
                if (endHourIs24) {
                    endMinutePos = 59;
                    minuteLoopViewEnd.setInitPosition(0);
                } else {
                    endMinutePos = item;
                }
            }
        });
        secondLoopViewStart.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                startSecondPos = index;
            }
        });
        // Follows the same rule as the minute picker: 59 is forced while the end hour is 24.
        secondLoopViewEnd.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                LogUtil.i(TAG, "index = " + index);
                if (endHourIs24) {
                    endSecondPos = 59;
                    secondLoopViewEnd.setInitPosition(0);
                } else {
                    endSecondPos = index;
                }
            }
        });

        initTimePickerDate();
    }

    /**
     * Called again from setTimeViewState on every Record reply. Clearing first keeps the lists at
     * 24, 25 and 60 items instead of letting them grow.
     */
    private void initTimePickerDate() {
        //重新填充前清空，避免重复添加
        startHourList.clear();
        startMinuteList.clear();
        startSecondList.clear();
        endHourList.clear();
        endMinuteList.clear();
        endSecondList.clear();

        //添加数据
        for (int i = 0; i < 24; i++) {
            startHourList.add(format2LenStr(i));
        }

        // The extra item, index 24, is the "24" choice that stands for the end of the day.
        for (int i = 0; i < 25; i++) {
            endHourList.add(format2LenStr(i));
        }

        for (int i = 0; i < 60; i++) {
            startMinuteList.add(format2LenStr(i));
            startSecondList.add(format2LenStr(i));
            endMinuteList.add(format2LenStr(i));
            endSecondList.add(format2LenStr(i));
        }

        //默认起始时间
        hourLoopViewStart.setItems(startHourList);
        minuteLoopViewStart.setItems(startMinuteList);
        secondLoopViewStart.setItems(startSecondList);

        //默认结束时间
        hourLoopViewEnd.setItems(endHourList);
        minuteLoopViewEnd.setItems(endMinuteList);
        secondLoopViewEnd.setItems(endSecondList);
    }

    /**
     * 获取tf卡常规设置
     */
    private void setDefaultData() {
        // The spinner stays up until the id 20000 reply dismisses it in OnEtsTunnel.
        progress = ZProgressHUD.getInstance(this);
        progress.setMessage(getString(R.string.task_load));
        progress.setSpinnerType(2);

        if (getIntent() != null) {
            // Both reads use the current channel. Their ids, 162 and 191, are the values refreshUi
            // switches on.
            getTF = "{\"id\":162,\"method\":\"configManager.getConfig\",\"params\":{\"channel\":" + channel + ",\"name\":\"Record\"}}";
            getStoragePoint = "{\"id\":191,\"method\":\"configManager.getConfig\",\"params\":{\"channel\":" + channel + " ,\"name\":\"RecordStoragePoint\"}}";
        }

        isComplate = false;
        progress.show();

        // Bundles both reads into one request. The reply comes back as id 20000 with a params
        // array of child replies.
        String multicall = "{\"id\":20000,\"method\":\"system.multicall\",\"params\":[ " + getTF + "," + getStoragePoint + "]}";

        MNJni.RequestWithMsgTunnel(deviceSn, multicall);
    }

    /**
     * Each switch's state lives in its tag. A switch with no tag yet is treated as on, so its
     * first tap turns it off.
     */
    @OnClick({R.id.iv_face, R.id.iv_common, R.id.iv_alarm, R.id.iv_select})
    public void onClick(View v) {
        int img = v.getId();
        switch (img) {
            case R.id.iv_face://人脸检测开关
                setFaceCheckOpen(false, true);
                break;

            case R.id.iv_common://常规开关
                setGeneralOpen(false, true);
                break;

            case R.id.iv_alarm://视频检测开关
                setAlarmsOpen(false, true);
                break;

            case R.id.iv_select://全选
                // A null tag is not "on", so the first tap on select-all selects every day.
                if ("on".equals(iv_select.getTag())) {
                    iv_select.setImageResource(R.drawable.select_not_blue);
                    iv_select.setTag("off");

                    setAllWeek(false);
                } else {
                    iv_select.setImageResource(R.drawable.selected_blue);
                    iv_select.setTag("on");

                    setAllWeek(true);
                }
                break;
            default:
                break;
        }

    }

    /**
     * With negation true, the state comes from flipping the tag and the state argument is ignored.
     * With negation false, the switch is set to state. Either way, alarmRecord, the tag and the
     * image change together.
     */
    private void setFaceCheckOpen(boolean state, boolean negation) {
        if (negation) {
            String tag = (String) alarmRecordSwitch.getTag();
            if ("off".equals(tag)) {
                alarmRecord = true;

                alarmRecordSwitch.setTag("on");
                alarmRecordSwitch.setImageResource(R.mipmap.st_switch_on);
            } else {
                alarmRecord = false;

                alarmRecordSwitch.setTag("off");
                alarmRecordSwitch.setImageResource(R.mipmap.st_switch_off);
            }
        } else {
            if (state) {
                alarmRecord = true;

                alarmRecordSwitch.setTag("on");
                alarmRecordSwitch.setImageResource(R.mipmap.st_switch_on);
            } else {
                alarmRecord = false;

                alarmRecordSwitch.setTag("off");
                alarmRecordSwitch.setImageResource(R.mipmap.st_switch_off);
            }
        }

    }

    /**
     * Follows the same toggle-or-set rule for videoDetectRecord, which is bit 2 of the mask in
     * complete.
     */
    private void setAlarmsOpen(boolean state, boolean negation) {
        if (negation) {
            String tag = (String) videoDetectRecordSwitch.getTag();
            if ("off".equals(tag)) {
                videoDetectRecordSwitch.setTag("on");

                videoDetectRecord = true;//动检打开

                videoDetectRecordSwitch.setImageResource(R.mipmap.st_switch_on);
            } else {
                videoDetectRecordSwitch.setTag("off");

                videoDetectRecord = false;//动检关闭

                videoDetectRecordSwitch.setImageResource(R.mipmap.st_switch_off);
            }
        } else {
            if (state) {
                videoDetectRecord = true;//动检打开

                videoDetectRecordSwitch.setTag("on");
                videoDetectRecordSwitch.setImageResource(R.mipmap.st_switch_on);
            } else {
                videoDetectRecord = false;//动检关闭

                videoDetectRecordSwitch.setTag("off");
                videoDetectRecordSwitch.setImageResource(R.mipmap.st_switch_off);
            }
        }

    }

    /**
     * Follows the same toggle-or-set rule for timingRecord, which is bit 1 of the mask in
     * complete.
     */
    public void setGeneralOpen(boolean state, boolean negation) {
        if (negation) {
            String tag = (String) timingRecordSwitch.getTag();
            if ("off".equals(tag)) {
                timingRecordSwitch.setTag("on");

                timingRecord = true;
                timingRecordSwitch.setImageResource(R.mipmap.st_switch_on);
            } else {
                timingRecordSwitch.setTag("off");

                timingRecord = false;
                timingRecordSwitch.setImageResource(R.mipmap.st_switch_off);
            }
        } else {
            if (state) {
                timingRecordSwitch.setTag("on");

                timingRecord = true;
                timingRecordSwitch.setImageResource(R.mipmap.st_switch_on);
            } else {
                timingRecordSwitch.setTag("off");

                timingRecord = false;
                timingRecordSwitch.setImageResource(R.mipmap.st_switch_off);
            }

        }

    }


    /**
     * The index passed for each day matches its position in weeks and btnWeek.
     */
    @OnClick({R.id.btn_sun, R.id.btn_mon, R.id.btn_tue, R.id.btn_wed, R.id.btn_thu, R.id.btn_fri, R.id.btn_sat})
    public void selectDay(View view) {
        switch (view.getId()) {
            case R.id.btn_sun:
                setRepeatImage(btn_sun, 0);
                break;
            case R.id.btn_mon:
                setRepeatImage(btn_mon, 1);
                break;
            case R.id.btn_tue:
                setRepeatImage(btn_tue, 2);
                break;
            case R.id.btn_wed:
                setRepeatImage(btn_wed, 3);
                break;
            case R.id.btn_thu:
                setRepeatImage(btn_thu, 4);
                break;
            case R.id.btn_fri:
                setRepeatImage(btn_fri, 5);
                break;
            case R.id.btn_sat:
                setRepeatImage(btn_sat, 6);
                break;
        }
    }

    //切换日期按钮的背景状态
    public void setRepeatImage(Button iv, int i) {
        String tag = (String) iv.getTag();
        if ("off".equals(tag)) {
            iv.setTag("on");
            btnWeek.get(i).setBackgroundResource(R.drawable.shape_rec_number2);
            btnWeek.get(i).setTextColor(getResources().getColor(R.color.white));

            weeks[i] = 1;
        } else {
            iv.setTag("off");
            btnWeek.get(i).setBackgroundResource(R.drawable.shape_rec_number);
            btnWeek.get(i).setTextColor(getResources().getColor(R.color.black));

            weeks[i] = 0;
        }

        //判断周日到周六的状态
        checkAllWeeks();
    }

    //周日到周六状态赋值
    private void setDayWeeksState() {
        for (int i = 0; i < weeks.length; i++) {
            Log.i("kestrel", "SETRepeatActivity=========chooseweek=======" + weeks[i]);
            if (weeks[i] == 0) {
                btnWeek.get(i).setTag("off");
                btnWeek.get(i).setBackgroundResource(R.drawable.shape_rec_number);
                btnWeek.get(i).setTextColor(getResources().getColor(R.color.black));

            } else {
                btnWeek.get(i).setTag("on");
                btnWeek.get(i).setBackgroundResource(R.drawable.shape_rec_number2);
                btnWeek.get(i).setTextColor(getResources().getColor(R.color.white));
            }
        }

        checkAllWeeks();
    }

    /**
     * Counts the day tags set to "on". The select-all icon is on only when all 7 are, so 6
     * selected days leave it off.
     */
    private void checkAllWeeks() {
        int days = 0;
        for (int j = 0; j < 7; j++) {
            if ("on".equals(btnWeek.get(j).getTag())) {
                days++;
            }
        }

        if (days == 7) {
            iv_select.setImageResource(R.drawable.selected_blue);
            iv_select.setTag("on");
        } else {
            iv_select.setImageResource(R.drawable.select_not_blue);
            iv_select.setTag("off");
        }
    }

    //设置时间控件的状态
    private void setTimeViewState() {
        String[] startTime = selectTime.split("-")[0].split(":");
        String[] endTime = selectTime.split("-")[1].split(":");

        startHourPos = Integer.parseInt(startTime[0]);
        startMinutePos = Integer.parseInt(startTime[1]);
        startSecondPos = Integer.parseInt(startTime[2]);

        endHourPos = Integer.parseInt(endTime[0]);
        endMinutePos = Integer.parseInt(endTime[1]);
        endSecondPos = Integer.parseInt(endTime[2]);

        // Refills the lists so the end pickers are not left holding the one-item zeroList before
        // positions are set.
        initTimePickerDate();

        //设置起始状态
        hourLoopViewStart.setInitPosition(startHourPos);
        minuteLoopViewStart.setInitPosition(startMinutePos);
        secondLoopViewStart.setInitPosition(startSecondPos);

        //设置结束状态
        endHourIs24 = (endHourPos == 23 && endMinutePos == 59 && endSecondPos == 59);
        if (endHourIs24) {
            hourLoopViewEnd.setInitPosition(24);
            minuteLoopViewEnd.setItems(zeroList);
            secondLoopViewEnd.setItems(zeroList);
            minuteLoopViewEnd.setInitPosition(0);
            secondLoopViewEnd.setInitPosition(0);
        } else {
            hourLoopViewEnd.setInitPosition(endHourPos);
            minuteLoopViewEnd.setInitPosition(endMinutePos);
            secondLoopViewEnd.setInitPosition(endSecondPos);
        }
    }

    private ArrayList<String> zeroList = new ArrayList<>();

    /* 数字转换，补0操作 */
    public static String format2LenStr(int num) {
        return (num < 10) ? "0" + num : String.valueOf(num);
    }

    /**
     * 解析tf卡返回 json的方法
     **/
    private void parseTFJson(String resStr) {
        String str1;
        try {
            JSONObject jsonObject = new JSONObject(resStr);
            JSONArray arr = new JSONArray(jsonObject.getString("table"));
            JSONObject json = new JSONObject(arr.getString(0));
            stream = json.getInt("Stream");
            JSONArray arr2 = new JSONArray(json.getString("TimeSection"));

            int arrylen = arr2.length();
            // At most seven days are read. If the reply has fewer, the later weeks entries keep
            // their previous values.
            if (arrylen > 7) arrylen = 7;
            time.clear();
            for (int i = 0; i < arrylen; i++) {
                String temp = arr2.getString(i);
                // An element such as ["5 08:00:00-18:00:00","0 ..."] is cut at the first "," to
                // give ["5 08:00:00-18:00:00. substring(2) then removes the leading [".
                String str = temp.split("\",\"")[0];
                str1 = str.substring(2);

                time.add(str1);
            }

            for (int i = 0; i < time.size(); i++) {
                // The part after the space is the window. An all-zero window marks the day as off.
                if ("00:00:00-00:00:00".equals(time.get(i).split(" ")[1])) {
                    weeks[i] = 0;
                } else {
                    weeks[i] = 1;
                }
            }

            setDayWeeksState();

            // The mask and the window for every day are both taken from the first entry, Sunday.
            String str = time.get(0).split(" ")[0];
            getStatus = Integer.parseInt(str);
            LogUtil.i(TAG, "== getStatus ==" + getStatus);

            //选择时间段
            selectTime = time.get(0).split(" ")[1];
            Log.i(TAG, "获取tf卡配置 时间段选择====" + selectTime);
            //设置时间段状态  分和秒是复杂的数据
            setTimeViewState();
            LogUtil.i(TAG, "解析之后时间： " + startHourPos + ":" + startMinutePos + ":" + startSecondPos + " - " +
                    endHourPos + ":" + endMinutePos + ":" + endSecondPos);
        } catch (JSONException e) {
            e.printStackTrace();
            stream = 0;
        }
    }

    /**
     * 完成按钮的方法
     **/
    @Override
    public void onRightTitleItemClock() {
        isComplate = true;
        complete();
    }

    /**
     * 设置完成的方法
     **/
    public void complete() {
        LogUtil.i(TAG, "complete");
        selectTime = format2LenStr(startHourPos) + ":" + format2LenStr(startMinutePos) + ":" + format2LenStr(startSecondPos) + "-" + format2LenStr(endHourPos) + ":" + format2LenStr(endMinutePos) + ":" + format2LenStr(endSecondPos);

        StringBuffer buffer = new StringBuffer();
        int timingRecordStatus = 0;
        int alarmRecordStatus = 0;
        int videoDetectRecordStatus = 0;
        if (timingRecord) {
            timingRecordStatus = 1;
        } else {
            timingRecordStatus = 0;
        }

        if (alarmRecord) {
            alarmRecordStatus = 1;
        } else {
            alarmRecordStatus = 0;
        }

        if (videoDetectRecord) {
            videoDetectRecordStatus = 1;
        } else {
            videoDetectRecordStatus = 0;
        }

        // Keeps the bits above the three switch bits, then sets bits 1, 2 and 4 from the switches.
        // With getStatus 13, timing on, video off and face on, the result is 8|1|4 = 13.
        int switchAllValue = getStatus & (~7);
        int switchAll = switchAllValue
                | (timingRecordStatus * 1)
                | (videoDetectRecordStatus * 2)
                | (alarmRecordStatus * 4);
        LogUtil.i(TAG, "switchAll : " + switchAll);
        LogUtil.i(TAG, "selectTime : " + selectTime);

        // For an invalid window, only the dialog is shown and no request is sent.
        if (checkTime(selectTime)) {
            String s1 = preStart + switchAll + " " + selectTime + preEnd;

            String start = "{\"id\":163,\"method\":\"configManager.setConfig\",\"params\":{\"channel\":0,\"name\":\"Record[0].TimeSection\",\"table\":[";
            buffer.append(start);
            // Each day gets either the chosen window or the zero window, and every day carries the
            // same mask.
            for (int k = 0; k < weeks.length; k++) {
                if (weeks[k] == 0) {
                    buffer.append(preStart + switchAll + " " + defStr);
                } else {
                    buffer.append(s1);
                }
            }
            buffer.append(end2);

            Log.i("kestrelgogogo", "发送TF卡设置请求的字符串==================" + buffer);

            // The spinner shows again and is dismissed when the id 163 reply arrives.
            reqIDs = 6;
            retIDs = 0;
            progress.show();
            MNJni.RequestWithMsgTunnel(deviceSn, buffer.toString());

            //录象开关规则
            //本地开关
            setLocalSwitchs();

            // Concatenating a Java boolean writes the JSON literal true or false as the table
            // value.
            String setLocalByChannel = "{\"id\":171,\"method\":\"configManager.setConfig\"," +
                    "\"params\":{\"channel\":" + channel + ",\"name\":\"RecordStoragePoint[0].AlarmRecord" +
                    ".Local\",\"table\":" + alarmRecord + ",\"result\":true,\"session\":905142025}}";
            LogUtil.i(TAG, "设置 人脸 AlarmRecord " + setLocalByChannel);
            MNJni.RequestWithMsgTunnel(deviceSn, setLocalByChannel);

            String setLocalByChannel1 = "{\"id\":1711,\"method\":\"configManager.setConfig\"," +
                    "\"params\":{\"channel\":" + channel + ",\"name\":\"RecordStoragePoint[0].EventRecord" +
                    ".Local\",\"table\":" + eventRecord + ",\"result\":true,\"session\":905142025}}";
            LogUtil.i(TAG, "设置 EventRecord " + setLocalByChannel1);
            MNJni.RequestWithMsgTunnel(deviceSn, setLocalByChannel1);

            String setLocalByChannel2 = "{\"id\":1712,\"method\":\"configManager.setConfig\"," +
                    "\"params\":{\"channel\":" + channel + ",\"name\":\"RecordStoragePoint[0].ManualRecord" +
                    ".Local\",\"table\":" + manualRecord + ",\"result\":true,\"session\":905142025}}";
            LogUtil.i(TAG, "设置 ManualRecord " + setLocalByChannel2);
            MNJni.RequestWithMsgTunnel(deviceSn, setLocalByChannel2);

            String setLocalByChannel3 = "{\"id\":1713,\"method\":\"configManager.setConfig\"," +
                    "\"params\":{\"channel\":" + channel + ",\"name\":\"RecordStoragePoint[0].TimingRecord" +
                    ".Local\",\"table\":" + timingRecord + ",\"result\":true,\"session\":905142025}}";
            LogUtil.i(TAG, "设置 普通 TimingRecord " + setLocalByChannel3);
            MNJni.RequestWithMsgTunnel(deviceSn, setLocalByChannel3);

            String setLocalByChannel4 = "{\"id\":1714,\"method\":\"configManager.setConfig\"," +
                    "\"params\":{\"channel\":" + channel + ",\"name\":\"RecordStoragePoint[0].VideoDetectRecord" +
                    ".Local\",\"table\":" + videoDetectRecord + ",\"result\":true,\"session\":905142025}}";
            LogUtil.i(TAG, "设置 动检 VideoDetectRecord " + setLocalByChannel4);
            MNJni.RequestWithMsgTunnel(deviceSn, setLocalByChannel4);

        } else {
            new RuleAlertDialog(this).builder().setCancelable(false)
                    .setTitle(getString(R.string.tip_title)).setMsg(getString(R.string.invalid_setting))
                    .setPositiveButton(getString(R.string.confirm), null).show();
        }
    }

    @SuppressLint("NewApi")
    protected void parseStoragePoint(String s) {
        if (s != null) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                JSONArray jsonList = jsonObject.getJSONArray("table");
                for (int i = 0; i < jsonList.length(); i++) {
                    JSONObject json = new JSONObject();
                    json = (JSONObject) jsonList.get(i);
                    if (json.has("TimingRecord")) {
                        JSONObject json2 = new JSONObject(json.getString("TimingRecord"));
                        try {
                            timingRecord = json2.getBoolean("Local");
                        } catch (JSONException e) {
                            int lenable = json2.getInt("Local");
                            timingRecord = lenable == 1;
                        }
                        LogUtil.i(TAG, "普通 TimingRecord = " + timingRecord);
                        setGeneralOpen(timingRecord, false);
                    }

                    if (json.has("AlarmRecord")) {
                        JSONObject json2 = new JSONObject(json.getString("AlarmRecord"));
                        try {
                            alarmRecord = json2.getBoolean("Local");
                        } catch (JSONException e) {
                            int lenable = json2.getInt("Local");
                            alarmRecord = lenable == 1;
                        }
                        LogUtil.i(TAG, "人脸 AlarmRecord = " + alarmRecord);
                        setFaceCheckOpen(alarmRecord, false);
                    }

                    if (json.has("VideoDetectRecord")) {
                        JSONObject json2 = new JSONObject(json.getString("VideoDetectRecord"));
                        try {
                            videoDetectRecord = json2.getBoolean("Local");
                        } catch (JSONException e) {
                            int lenable = json2.getInt("Local");
                            videoDetectRecord = lenable == 1;
                        }
                        LogUtil.i(TAG, "动检 VideoDetectRecord = " + videoDetectRecord);
                        setAlarmsOpen(videoDetectRecord, false);
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }
    }

    /**
     * 设置录象方式开关
     **/
    public void setLocalSwitchs() {

        if (timingRecord || alarmRecord || videoDetectRecord) {
            eventRecord = true;
            manualRecord = true;
        } else {
            eventRecord = false;
            manualRecord = false;
        }
    }

    /**
     * 判断时间区间是否正确
     **/
    private boolean checkTime(String time) {
        String timeStart = time.split("-")[0];
        String timeEnd = time.split("-")[1];

        String[] startTime = timeStart.split(":");
        String[] endTime = timeEnd.split(":");

        int startHour = Integer.parseInt(startTime[0]);
        int endHour = Integer.parseInt(endTime[0]);

        int startMinute = Integer.parseInt(startTime[1]);
        int endMinute = Integer.parseInt(endTime[1]);

        int startSecond = Integer.parseInt(startTime[2]);
        int endSecond = Integer.parseInt(endTime[2]);

        if (startHour > endHour) {
            return false;
        } else if (startHour == endHour) {
            if (startMinute > endMinute) {
                return false;
            } else if (startMinute == endMinute) {
                if (startSecond >= endSecond) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * 全选
     **/
    private void setAllWeek(boolean all) {
        if (all) {
            for (int i = 0; i < weeks.length; i++) {
                btnWeek.get(i).setTag("on");
                btnWeek.get(i).setBackgroundResource(R.drawable.shape_rec_number2);
                btnWeek.get(i).setTextColor(getResources().getColor(R.color.white));
                weeks[i] = 1;
            }
        } else {
            for (int i = 0; i < weeks.length; i++) {
                btnWeek.get(i).setTag("off");
                btnWeek.get(i).setBackgroundResource(R.drawable.shape_rec_number);
                btnWeek.get(i).setTextColor(getResources().getColor(R.color.black));
                weeks[i] = 0;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdkCmd.clear();
    }


    //刷新UI
    public void refreshUi(final int id, final JSONObject dataJson) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String paramsStr = "";
                    if (dataJson.has("params")) {
                        paramsStr = dataJson.getString("params");
                    }
                    switch (id) {
                        case 162:
                            parseTFJson(paramsStr);
                            break;

                        // Finishes the screen on the TimeSection reply. The storage-point replies
                        // that arrive later fall into the default case.
                        case 163:
                            if (progress.isShowing()) {
                                progress.dismiss();
                            }
                            TFCardActivity.this.finish();
                            ToastUtils.MyToast(getString(R.string.tf_set_succ));
                            break;

                        case 191:
                            parseStoragePoint(paramsStr);//录像方式
                            break;

                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void OnCallOut(String data, int length) {

    }

    @Override
    public void OnEtsTunnel(String uuid, String data, int length) {
        String.format("uuid = %s, data = %s , length = %d", uuid, data, length);
        LogUtil.i("OnEtsTunnel", data);
        LogUtil.i("OnEtsTunnel", "============= start ===========");
        try {
            JSONObject dataJson = new JSONObject(data);
            int id = dataJson.getInt("id");

            if (30000 == id) {//心跳
            } else if (20000 == id) {//默认配置
                if (progress.isShowing()) {
                    progress.dismiss();
                }

                // Each element is one child reply carrying its own id, either 162 or 191, so both
                // configs reach refreshUi separately.
                JSONArray checkStateStr = dataJson.getJSONArray("params");
                for (int i = 0; i < checkStateStr.length(); i++) {
                    String childData = checkStateStr.getString(i);
                    JSONObject childjson = new JSONObject(childData);
                    int childId = childjson.getInt("id");
                    refreshUi(childId, childjson);
                }
            } else {
                refreshUi(id, dataJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
