package com.bridatix.camera.activity;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.bean.DevpushConfigBean;
import com.bridatix.camera.presenter.DevPushconfigHelper;
import com.bridatix.camera.presenter.viewinface.DevPushconfigView;
import com.bridatix.camera.utils.DateUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.utils.UTCTime;
import com.bridatix.camera.views.SettingItemSwitch;
import com.bridatix.camera.views.SettingItemView;
import com.bridatix.camera.widget.progress.ZProgressHUD;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

/**
 * $activity:推送时间段$
 * Opened by SETVerifaceActivity for result 6000, which reloads the push config from the server
 * afterwards. Either pushes all day (sleepenable 0) or only from a start to an end time.
 * <p>
 * The server keeps the complement, the sleep ranges, in UTC "HH:mm:ss" within one day: push from
 * s to e is one range {b=e, e=s} when it crosses UTC midnight, else two ranges {00:00:00-s} and
 * {e-23:59:59}. Either way the push period runs from the first range's esleeptime to the last
 * range's bsleeptime, which is how SETVerifaceActivity shows it.
 */
public class SetPushtimeActivity extends BaseActivity implements DevPushconfigView, BaseActivity.OnRightTitleItemClickListener {

    @Bind(R.id.setpushtime_all_day)
    SettingItemSwitch setpushtimeAllDay;
    @Bind(R.id.ll_setpushtime_range)
    LinearLayout llSetpushtimeRange;
    @Bind(R.id.setpushtime_start)
    SettingItemView setpushtimeStart;
    @Bind(R.id.setpushtime_end)
    SettingItemView setpushtimeEnd;

    private String devSn;
    /**
     * Sensitivity is sent back as SETVerifaceActivity shows it, its user's last choice, which the
     * config it hands over may not hold yet; 1 (high) when not given.
     */
    private int level = 1;
    private int sleepenable = 0;
    /**
     * The loaded ranges; sent back unchanged when saving "all day".
     */
    private ArrayList<DevpushConfigBean.PushconfigBean.SleepTimeRangeBean> sleepTimeRange = new ArrayList<>();
    /**
     * Local push start and end, "HH:mm:ss".
     */
    private String startTime = "08:00:00";
    private String endTime = "20:00:00";
    private DevPushconfigHelper devPushCfgHelper;
    private ZProgressHUD progressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_set_pushtime);
        setTvTitle(getString(R.string.setpushtime_title));
        setRight(getString(R.string.save));
        setRightClickListener(this);
        devSn = getIntent().getStringExtra("devSn");
        level = getIntent().getIntExtra("sensitivity", level);
        // Null when SETVerifaceActivity has not received the config yet.
        DevpushConfigBean config = (DevpushConfigBean) getIntent().getSerializableExtra("DevPushConfig");
        if (config != null) {
            sleepenable = config.getPushconfig().getSleepenable();
            sleepTimeRange.addAll(config.getPushconfig().getSleep_time_range());
        }
        if (sleepTimeRange.size() > 0) {
            startTime = UTCTime.getLocalZoneTimeString(sleepTimeRange.get(0).getEsleeptime(), DateUtil.DEFAULT_TIME_FORMAT);
            endTime = UTCTime.getLocalZoneTimeString(sleepTimeRange.get(sleepTimeRange.size() - 1).getBsleeptime(), DateUtil.DEFAULT_TIME_FORMAT);
        }
        devPushCfgHelper = new DevPushconfigHelper(this);
        progressHUD = ZProgressHUD.getInstance(this);
        progressHUD.setMessage(getString(R.string.is_setting));
        showState();
    }

    private void showState() {
        if (sleepenable == 0) {
            setpushtimeAllDay.setRightImg(R.mipmap.st_switch_on);
            llSetpushtimeRange.setVisibility(View.GONE);
        } else {
            setpushtimeAllDay.setRightImg(R.mipmap.st_switch_off);
            llSetpushtimeRange.setVisibility(View.VISIBLE);
        }
        setpushtimeStart.setRightText(startTime);
        setpushtimeEnd.setRightText(endTime);
    }

    @OnClick({R.id.setpushtime_all_day, R.id.setpushtime_start, R.id.setpushtime_end})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setpushtime_all_day:
                sleepenable = sleepenable == 0 ? 1 : 0;
                showState();
                break;
            case R.id.setpushtime_start:
                new TimePickerDialog(this, (picker, hour, minute) -> {
                    startTime = String.format(Locale.US, "%02d:%02d:00", hour, minute);
                    showState();
                }, hourOf(startTime), minuteOf(startTime), true).show();
                break;
            case R.id.setpushtime_end:
                new TimePickerDialog(this, (picker, hour, minute) -> {
                    endTime = String.format(Locale.US, "%02d:%02d:00", hour, minute);
                    showState();
                }, hourOf(endTime), minuteOf(endTime), true).show();
                break;
        }
    }

    /**
     * 保存
     */
    @Override
    public void onRightTitleItemClock() {
        ArrayList<DevpushConfigBean.PushconfigBean.SleepTimeRangeBean> ranges = sleepTimeRange;
        if (sleepenable != 0) {
            ranges = new ArrayList<>();
            String utcStart = toUtc(startTime);
            String utcEnd = toUtc(endTime);
            // Fixed-width "HH:mm:ss" compares like the times themselves.
            if (utcStart.compareTo(utcEnd) < 0) {
                ranges.add(newRange("00:00:00", utcStart));
                ranges.add(newRange(utcEnd, "23:59:59"));
            } else {
                ranges.add(newRange(utcEnd, utcStart));
            }
        }
        progressHUD.show();
        devPushCfgHelper.setDevPushV3Config(devSn, SETVerifaceActivity.getPushList(), level, sleepenable, ranges);
    }

    private static DevpushConfigBean.PushconfigBean.SleepTimeRangeBean newRange(String begin, String end) {
        DevpushConfigBean.PushconfigBean.SleepTimeRangeBean range = new DevpushConfigBean.PushconfigBean.SleepTimeRangeBean();
        range.setBsleeptime(begin);
        range.setEsleeptime(end);
        return range;
    }

    /**
     * The reverse of UTCTime.getLocalZoneTimeString: local "HH:mm:ss" to UTC, e.g. "22:00:00"
     * becomes "14:00:00" at UTC+8.
     */
    private static String toUtc(String localTime) {
        SimpleDateFormat localFormat = new SimpleDateFormat(DateUtil.DEFAULT_TIME_FORMAT, Locale.getDefault());
        localFormat.setTimeZone(TimeZone.getDefault());
        SimpleDateFormat utcFormat = new SimpleDateFormat(DateUtil.DEFAULT_TIME_FORMAT, Locale.getDefault());
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return utcFormat.format(localFormat.parse(localTime));
        } catch (ParseException e) {
            e.printStackTrace();
            return localTime;
        }
    }

    private static int hourOf(String time) {
        return Integer.parseInt(time.substring(0, 2));
    }

    private static int minuteOf(String time) {
        return Integer.parseInt(time.substring(3, 5));
    }

    @Override
    public void onSetDevCfgSuc() {
        progressHUD.dismiss();
        ToastUtils.MyToast(getString(R.string.tf_set_succ));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSetDevCfgFailed(String msg) {
        progressHUD.dismiss();
        ToastUtils.MyToast(getString(R.string.net_noperfect));
    }

    @Override
    public void onGetDevCfgFailed(String msg) {
    }

    @Override
    public void onGetDevCfgV3Suc(DevpushConfigBean devpushConfigBean) {
    }

    @Override
    protected void onDestroy() {
        devPushCfgHelper.onDestory();
        if (progressHUD != null && progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        super.onDestroy();
    }
}
