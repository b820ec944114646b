/*
 * A form that creates one person in the face group whose id and name arrive in the starting
 * intent. onCreate sets up the layout, title and finish button, fills the defaults, and builds a
 * birthday date picker and a province/city/district picker that write into their own rows.
 * Pressing the title's right button checks that name and tag are not empty, puts a single Person
 * with those two values into persons and asks personHelper to create it, with a progress spinner
 * showing. The helper answers through onCreatePersonsSuc, which returns result 200 and closes, or
 * onCreatePersonFailed, which shows a toast and keeps the form open.
 */
package com.bridatix.camera.modules.face;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.popview.AddressPopupWindow;
import com.bigkoo.popview.lib.OnAddrOptionsSelectListener;
import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.models.face.AddPersonsBean;
import com.bridatix.camera.models.face.Person;
import com.bridatix.camera.modules.event.LocalVariable;
import com.bridatix.camera.presenter.FaceCreatePersonHelper;
import com.bridatix.camera.presenter.viewinface.FaceCreatePersonView;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.widget.FaceItemView;
import com.bridatix.camera.widget.progress.ZProgressHUD;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 人脸添加页面
 */

public class FaceAddPersonActivity extends BaseActivity implements View.OnClickListener,
        BaseActivity.OnRightTitleItemClickListener, FaceCreatePersonView {
    /**
     * These fields are filled by FaceAddPersonActivity$$ViewBinder. They are null before binding
     * and after unbinding.
     */
    @Bind(R.id.person_face_name)
    FaceItemView faceGroupName;
    @Bind(R.id.person_name)
    FaceItemView pserName;
    @Bind(R.id.person_tag)
    FaceItemView personTag;
    @Bind(R.id.checkbox_man)
    RadioButton radioMan;
    @Bind(R.id.checkbox_weman)
    RadioButton radioWeman;
    @Bind(R.id.person_birthday)
    FaceItemView birthday;
    @Bind(R.id.person_cardId)
    FaceItemView personCardId;
    @Bind(R.id.person_address)
    EditText address;
    @Bind(R.id.person_gender)
    TextView personGender;
    @Bind(R.id.province_name)
    TextView provinceName;
    @Bind(R.id.city_name)
    TextView cityName;
    @Bind(R.id.district_name)
    TextView districtName;
    @Bind(R.id.address_select)
    LinearLayout addressSelect;
    @Bind(R.id.cancel_address)
    ImageView cancelAddress;

    private ZProgressHUD progressHUD;
    /**
     * Read from the "groupId" extra in setData and passed unchanged to createPersons; it is null
     * if the extra is missing.
     */
    private String proupId;//分组id

    private TimePickerView birthdayPicker;//生日选择器
    private AddressPopupWindow addressPicker;//地址选择器

    /**
     * The list is reused for every submit and cleared first, so each request carries exactly one
     * person.
     */
    private ArrayList<Person> persons = new ArrayList<>();//创建人的集合

    /**
     * Built with this activity as its FaceCreatePersonView, so results come back through the two
     * callbacks at the bottom; it is released in onDestroy.
     */
    private FaceCreatePersonHelper personHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every later step here reads views of this layout, so setting it must come first.
        setView(R.layout.activity_face_addperson);
        //设置标题和右侧完成按钮
        setTvTitle(getString(R.string.create_person));
        setRight(getString(R.string.compate));
        // A tap on the right title text arrives in onRightTitleItemClock, which does the submit.
        setRightClickListener(this);
        // The spinner is set up once here, shown on submit and dismissed in either result
        // callback.
        progressHUD = ZProgressHUD.getInstance(this);
        progressHUD.setMessage(getString(R.string.task_load));
        progressHUD.setSpinnerType(2);
        personHelper = new FaceCreatePersonHelper(this);
        setData();
        initTimerPicker();//时间生成
        initAddressPicker();//地址生成

        /**监听地址显示文本，改变清空地址按钮的显示隐藏*/
        address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field hides the clear icon and any text shows it. The listener is added
                // after setData, so the starting visibility comes from the layout.
                if (s.length() == 0) {
                    cancelAddress.setVisibility(View.GONE);
                } else {
                    cancelAddress.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    @OnClick({R.id.person_birthday, R.id.cancel_address, R.id.address_select})
    public void onClick(View view) {
        // The cases match the three ids that the binder gives click listeners to.
        switch (view.getId()) {
            case R.id.address_select://选择办公地点
                addressPicker.showAtLocation(addressSelect, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.cancel_address://取消选择的地址
                // Clearing the text fires afterTextChanged with length 0, which hides the clear
                // icon itself.
                address.setText("");
                break;
            case R.id.person_birthday://选择生日
                birthdayPicker.show();
                break;
            default:
                break;
        }
    }

    /**
     * 生日时间选择器
     */
    private void initTimerPicker() {
        //控制时间范围
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so (1900, 1, 1) is 1 February 1900, the earliest date
        // the picker allows.
        startDate.set(1900, 1, 1);
        Calendar endDate = Calendar.getInstance();
        // The end of the range is the current moment, so no birthday after today can be picked;
        // selectedDate, also today, is where the picker opens.
        endDate.setTimeInMillis(selectedDate.getTimeInMillis());
        birthdayPicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked date is formatted by LocalVariable.getTime and replaces the
                // "2000-10-10" default that setData put in the row.
                birthday.setRightText(LocalVariable.getTime(date));
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.DKGRAY)
                .setTextColorCenter(0xFF2096FE) //设置选中项文字颜色
                .setContentSize(18)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .build();

    }

    /**
     * 地址选择器
     */
    private void initAddressPicker() {
        addressPicker = new AddressPopupWindow(this, 18);
        addressPicker.setLabels("", "", "");
        // The province, city and district columns open at their first entries.
        addressPicker.setSelectOptions(0, 0, 0);
        addressPicker.setOnoptionsSelectListener(new OnAddrOptionsSelectListener() {
            @Override
            public void onOptionsSelect(String options1, String option2, String options3) {
                // The three parts go into separate TextViews and not into the address EditText, so
                // the clear icon's visibility does not change.
                provinceName.setText(options1);
                cityName.setText(option2);
                districtName.setText(options3);
            }
        });

    }

    private void setData() {
        // getStringExtra returns null when the extra is missing, and that null is later sent as
        // the group id.
        proupId = getIntent().getStringExtra("groupId");
        String proupName = getIntent().getStringExtra("groupName");
        faceGroupName.setRightText(proupName);
        // The birthday row starts at this fixed text, not at today's date, which is where the
        // picker opens.
        birthday.setRightText("2000-10-10");
        address.setSelection(0);//设置光标在地址的第一个位置
    }

    @Override
    public void onRightTitleItemClock() {

        // The name is checked first and the tag second; each failure shows a toast and sends
        // nothing, so the spinner only appears once both are non-empty.
        Person person = new Person();
        person.person_name = pserName.getRightText();
        person.tag = personTag.getRightText();
        if (person.person_name.equals("")) {
            ToastUtils.MyToast(getString(R.string.name_can_not_be_empty));
        } else {
            if (person.tag.equals("")) {
                ToastUtils.MyToast(getString(R.string.simple_instructions));
            } else {
                // Clearing first keeps an earlier failed attempt's person out of this request.
                persons.clear();
                persons.add(person);
                progressHUD.show();
                personHelper.createPersons(proupId, persons);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that failed before the helper was built.
        if (personHelper != null)
            personHelper.onDestory();
    }

    @Override
    public void onCreatePersonsSuc(AddPersonsBean addPersonsBean) {
        if(progressHUD.isShowing()){
            progressHUD.dismiss();
        }
        // Result code 200 with no data tells the caller a person was created; the returned
        // AddPersonsBean is not read.
        setResult(200, null);
        finish();
    }

    @Override
    public void onCreatePersonFailed(String message) {
        if(progressHUD.isShowing()){
            progressHUD.dismiss();
        }
        // A null message falls back to the generic network-error text.
        ToastUtils.MyToast(message==null?getString(R.string.net_noperfect):message);
    }


}
