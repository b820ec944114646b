/*
 * Lets the user choose a time range, a device and an alarm type for an event search, and returns
 * them to the caller as an activity result. onCreate builds the two time pickers and the device
 * and alarm popups before setData fills the form from LocalVariable, the launching intent and
 * SharedPreferUtils, and setData depends on that order. All taps reach onClick, which opens a
 * picker, closes the screen, or on Confirm writes the range back to LocalVariable and packs every
 * choice into a Bundle. Picker callbacks update popItemSelectOptions, popAlarmSelectOptions,
 * _devSid and subAralmType, and Confirm reads all four.
 */
package com.bridatix.camera.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.popview.OptionsPopupWindow;
import com.bigkoo.popview.SelectDevicePopupWindow;
import com.bigkoo.popview.lib.OnDeviceSelectListener;
import com.bigkoo.popview.lib.OnOptionsSelectListener;
import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.models.AlarmType;
import com.bridatix.camera.modules.event.LocalVariable;
import com.bridatix.camera.presenter.viewinface.NewNameBackView;
import com.bridatix.camera.utils.DateUtil;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.views.CustomDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SearchEventActivity extends BaseActivity {

    @Bind(R.id.sear_startymd)
    TextView searStartymd;
    @Bind(R.id.sear_starthms)
    TextView searStarthms;
    @Bind(R.id.sear_endymd)
    TextView searEndymd;
    @Bind(R.id.sear_endhms)
    TextView searEndhms;
    @Bind(R.id.sear_device)
    TextView searDevice;
    @Bind(R.id.sear_ll)
    LinearLayout searLl;
    @Bind(R.id.sear_cancel)
    Button searCancel;
    @Bind(R.id.sear_confirm)
    Button searConfirm;
    @Bind(R.id.activity_search_event)
    RelativeLayout activitySearchEvent;
    @Bind(R.id.sear_device_Lay)
    RelativeLayout searDeviceLay;
    @Bind(R.id.sear_alarmType)
    TextView searAlarmType;
    @Bind(R.id.sear_alarmType_Lay)
    RelativeLayout searAlarmTypeLay;
    @Bind(R.id.sear_name)
    EditText searName;
    private Context mContext;
    /**
     * Tells the shared picker callbacks which field to fill: 2 start date, 3 end date, 4 start
     * time, 5 end time; the initial 1 matches none of them.
     */
    int flag = 1;
    private OptionsPopupWindow pvAlarmOptions; //警报类型 上下选择器
    private TimePickerView pvStartYMD, pvStartHM;
    private SelectDevicePopupWindow pvNoLinkOptions; //设备列表  上下选择器
    /**
     * Index into deviceList. It starts from the intent's "options" extra and is returned under the
     * same key.
     */
    private int popItemSelectOptions = 0;
    /**
     * Index into AlarmType.getAllAlarmType, also persisted as alarmPos in AralmTypefile so the
     * next opening restores it.
     */
    private int popAlarmSelectOptions = 0;
    /**
     * Alarm code sent with the result: "" for index 0, "4" for index 1, "3" for index 2.
     */
    private String subAralmType = "4";
    /**
     * Serial of the chosen device. It stays empty when there are no devices or when the entry
     * named "ALL" is picked.
     */
    private String _devSid = "";

    private String mPersonName = "";
    private ArrayList<DevListsBean.DevicesBean> deviceList = new ArrayList<>();
    private CustomDialog setNameDialog;
    private ArrayList<String> itmesList = new ArrayList<>();

    private int wheel_timebtn_nor = -14641410;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_search_event);
        mContext = this;
        setLineGone();
        setTvTitle(getString(R.string.event));
        // The pickers must be built before setData, which calls setPicker and setSelectOptions on
        // pvNoLinkOptions and pvAlarmOptions.
        initTimePicker();
        initPickerView();
        setData();
    }

    /**
     * Restores the last search: dates and start time from LocalVariable, end time reset to
     * 23:59:59 on every opening, device from the intent extras, and alarm type and person name
     * from AralmTypefile.
     */
    private void setData() {
        searStartymd.setText(LocalVariable.mStartYMD);
        searStarthms.setText(LocalVariable.mStartHMS);
        searEndymd.setText(LocalVariable.mEndYMD);
        searEndhms.setText("23:59:59");
        // Clearing before addAll keeps the list from holding duplicates if the form is filled
        // again.
        deviceList.clear();
        Intent extra = getIntent();
        ArrayList devices = (ArrayList<DevListsBean.DevicesBean>) extra.getSerializableExtra("devices");
        popItemSelectOptions = extra.getIntExtra("options", 0);
        // A null or empty "devices" extra takes the else branch, which leaves _devSid as "" and
        // shows the no-device text.
        if (devices != null && devices.size() != 0) {//如果设备列表不为空
            deviceList.addAll(devices);
            pvNoLinkOptions.setPicker(deviceList, null, false);
            // The saved index selects the same entry in the popup and in the fields; with options
            // 2, the third device's serial and name are used.
            pvNoLinkOptions.setSelectOptions(popItemSelectOptions);

            _devSid = deviceList.get(popItemSelectOptions).getSn();
            searDevice.setText(deviceList.get(popItemSelectOptions).getDev_name());
        } else {
            searDevice.setText(getString(R.string.add_nodev));
        }

        //警报类型
        pvAlarmOptions.setPicker(AlarmType.getAllAlarmType(this));
        searName.setSelection(searName.getText().toString().length());
        // Defaults to index 0 the first time, before the alarm popup has stored anything.
        popAlarmSelectOptions = SharedPreferUtils.read_int("AralmTypefile", "alarmPos", 0);
        String alarmType = AlarmType.getAllAlarmType(this).get(popAlarmSelectOptions);
        mPersonName = SharedPreferUtils.read("AralmTypefile", "personName", "");
        searName.setText(mPersonName);
        searName.setVisibility(View.GONE);
        searAlarmType.setText(alarmType);
        // Uses the same index-to-code mapping as the popup callback. An index outside 0..2 leaves
        // subAralmType unchanged, which is "4" at first.
        switch (popAlarmSelectOptions) {
            case 0:
                subAralmType = "";
                break;
            case 1:
                subAralmType = "4";
                break;
            case 2:
                subAralmType = "3";
                break;
        }

    }

    /**
     * Both date fields share pvStartYMD and both time fields share pvStartHM, so flag is set
     * before show() to tell the callback which field gets the result.
     */
    @OnClick({R.id.sear_startymd, R.id.sear_endymd, R.id.sear_starthms, R.id.sear_endhms, R.id.sear_cancel, R.id.sear_confirm, R.id.sear_device_Lay, R.id.sear_alarmType_Lay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sear_startymd:
                flag = 2;
                if (pvStartYMD != null){
                    pvStartYMD.show();
                }
                break;
            case R.id.sear_endymd:
                flag = 3;
                if (pvStartYMD != null){
                    pvStartYMD.show();
                }
                break;
            case R.id.sear_starthms:
                flag = 4;
                if (pvStartHM != null){
                    pvStartHM.show();
                }
                break;
            case R.id.sear_endhms:
                flag = 5;
                if (pvStartHM != null) {
                    pvStartHM.show();
                }
                break;
            case R.id.sear_cancel:
                // Cancel finishes without setResult, so the caller receives no result data; the
                // second argument plays the close animation.
                finish();
                overridePendingTransition(0, R.anim.activity_close);
                break;
            case R.id.sear_confirm://保存按钮
                // Storing the four texts in LocalVariable lets the next opening show them again
                // through setData. The end time is stored too, but setData does not read it back.
                LocalVariable.mStartYMD = searStartymd.getText().toString();
                LocalVariable.mStartHMS = searStarthms.getText().toString();
                LocalVariable.mEndYMD = searEndymd.getText().toString();
                LocalVariable.mEndHMS = searEndhms.getText().toString();

                // Each bound is the date text, a space and the time text, and
                // DateUtil.parseTime2Long turns these strings into the longs put in the Bundle.
                String sTM = searStartymd.getText().toString() + " " + searStarthms.getText().toString();
                String eTM = searEndymd.getText().toString() + " " + searEndhms.getText().toString();
                LogUtil.i("ddddd", sTM + "dfff" + eTM);

                // The person name is saved and returned even while searName is hidden.
                mPersonName = searName.getText().toString();
                SharedPreferUtils.write("AralmTypefile", "personName", mPersonName);
                Intent intent = new Intent();
                Bundle bdData = new Bundle();
                bdData.putLong("startTime", DateUtil.parseTime2Long(sTM));
                bdData.putLong("endTime", DateUtil.parseTime2Long(eTM));
                bdData.putString("devSid", _devSid);
                bdData.putInt("options", popItemSelectOptions);
                bdData.putInt("alarmOptions", popAlarmSelectOptions);
                bdData.putString("personName", mPersonName);
                bdData.putString("subAlarmType", subAralmType);
                // The caller finds all values in the Bundle under the "result" extra, together
                // with result code 1001.
                bdData.putBoolean("isSearchCallBack", true);
                intent.putExtra("result", bdData);
                LogUtil.i("dad", DateUtil.parseTime2Long(sTM) + ",,," + DateUtil.parseTime2Long(eTM) + _devSid + "," + popItemSelectOptions + "," + popAlarmSelectOptions + "," + mPersonName + "," + subAralmType);
                setResult(1001, intent);
                finish();
                break;
            case R.id.sear_device_Lay://choose the devices
                // Without devices there is nothing to pick, so a toast is shown and the popup
                // stays closed.
                if (deviceList.size() == 0) {
                    ToastUtils.MyToast(getString(R.string.event_no_device_to_select));
                    return;
                }
                if (pvNoLinkOptions != null) {
                    // Resetting the selection before showing makes the popup open on the current
                    // choice rather than the last scrolled position.
                    pvNoLinkOptions.setSelectOptions(popItemSelectOptions);
                    pvNoLinkOptions.showAtLocation(searDeviceLay, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.sear_alarmType_Lay://choose alarm type
                if (pvAlarmOptions != null) {
                    pvAlarmOptions.setSelectOptions(popAlarmSelectOptions);
                    pvAlarmOptions.showAtLocation(searAlarmTypeLay, Gravity.BOTTOM, 0, 0);
                }
                break;
        }
    }


    /**
     * Builds the device popup, the alarm popup and the name dialog, and their callbacks write the
     * fields that Confirm later sends.
     */
    public void initPickerView() {

        //设备列表
        pvNoLinkOptions = new SelectDevicePopupWindow(this, 16);
        pvNoLinkOptions.setOnDeviceSelectListener(new OnDeviceSelectListener() {
            @Override
            public void onDeviceSelect(int options1, int option2) {
                // options1 indexes deviceList. An entry named "ALL" clears _devSid so no single
                // device is sent, and any other entry sends its serial.
                popItemSelectOptions = options1;
                DevListsBean.DevicesBean deviceBean = deviceList.get(options1);
                searDevice.setText(deviceBean.getDev_name());

                if (deviceBean.getDev_name().equals("ALL")) {
                    _devSid = "";
                } else {
                    _devSid = deviceBean.getSn();
                }
            }
        });


        //选项选择器  警报类型
        pvAlarmOptions = new OptionsPopupWindow(this, 16);
        pvAlarmOptions.setOnoptionsSelectListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Saving alarmPos here is what setData reads on the next opening. Index 0 leaves
                // searName's visibility alone, while 1 and 2 hide it.
                popAlarmSelectOptions = options1;
                String alarmType = AlarmType.getAllAlarmType(mContext).get(options1);
                searAlarmType.setText(alarmType);

                // Clears the name held in memory, but Confirm reads searName's text again before
                // sending.
                mPersonName = null;
                switch (options1) {
                    case 0:
                        subAralmType = "";
                        SharedPreferUtils.write_int("AralmTypefile", "alarmPos", 0);
                        break;
                    case 1:
                        subAralmType = "4";
                        searName.setVisibility(View.GONE);
                        SharedPreferUtils.write_int("AralmTypefile", "alarmPos", 1);
                        break;
                    case 2:
                        subAralmType = "3";
                        searName.setVisibility(View.GONE);
                        SharedPreferUtils.write_int("AralmTypefile", "alarmPos", 2);
                        break;
                }
            }
        });

        //名字的输入
        setNameDialog = new CustomDialog(this, "SearchActivity", "人员名称", "请输入指定人员的名称", new NewNameBackView() {
            @Override
            public void newNameCallBack(String newName) {
                // Sets the name together with alarmPos 2 and code "3", matching index 2 in the
                // alarm mapping.
                searName.setText(newName);
                mPersonName = newName;
                SharedPreferUtils.write_int("AralmTypefile", "alarmPos", 2);
                subAralmType = "3";
                searName.setSelection(searName.length());
            }
        });
    }

    /**
     * 时间选项
     */
    private void initTimePicker() {

        // Both pickers open on the current moment. startDate uses month 10, the eleventh month
        // because Calendar counts months from 0, and endDate is the last day of the current year
        // (month 11, day 31).
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1949, 10, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), 11, 31);
        //时间选择器
        pvStartYMD = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The date picker fills the start or end date field through LocalVariable.getTime;
                // any other flag value is ignored.
                if (flag == 2) {
                    searStartymd.setText(LocalVariable.getTime(date));
                } else if (flag == 3) {
                    searEndymd.setText(LocalVariable.getTime(date));
                }
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel(getString(R.string.pickerview_year), getString(R.string.pickerview_month), getString(R.string.pickerview_day), "", "", "")
                .isCenterLabel(false)
                .setDividerColor(-12303292)
                .setTextColorCenter(wheel_timebtn_nor) //设置选中项的颜色
                .setContentSize(16)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setSubmitText(getString(R.string.label_ok))
                .build();

        pvStartHM = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The time picker fills the start or end time through LocalVariable.getTimeHM, so
                // a pick replaces setData's "23:59:59" with that format.
                if (flag == 4) {
                    searStarthms.setText(LocalVariable.getTimeHM(date));
                } else if (flag == 5) {
                    searEndhms.setText(LocalVariable.getTimeHM(date));
                }
            }
        })
                .setType(TimePickerView.Type.HOURS_MINS)
                .setLabel("", "", "", getString(R.string.pickerview_hours), getString(R.string.pickerview_minutes), "")
                .isCenterLabel(false)
                .setDividerColor(-12303292)
                .setTextColorCenter(wheel_timebtn_nor) //设置选中项的颜色
                .setContentSize(16)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setSubmitText(getString(R.string.label_ok))
                .build();
    }


}
