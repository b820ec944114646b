/*
 * A screen that creates a face library (group) and, if a device is chosen, binds the new group to
 * that device. The default device comes from the "defDevice" intent extra, and onSuccCloud fills
 * the device list that feeds a one-column picker. submit checks the name. With no device it asks
 * for confirmation, then creates the group with createBankOnly true; with a device it creates the
 * group at once with createBankOnly false, and onnCreateFaceSuc then starts the bind. After a
 * create-only success or a bind success, the static CloudFragment.checkFaceBind flag decides
 * between opening FaceGroupsActivity for the new, empty group and returning result 200; the screen
 * closes in both cases.
 */
package com.bridatix.camera.modules.face;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.popview.OptionsPopupWindow;
import com.bigkoo.popview.lib.OnOptionsSelectListener;
import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.fragment.CloudFragment;
import com.bridatix.camera.models.cloud.CloudDeviceBean;
import com.bridatix.camera.models.face.CreateFaceBean;
import com.bridatix.camera.models.face.GroupsBean;
import com.bridatix.camera.presenter.CloudDevicesHelper;
import com.bridatix.camera.presenter.FaceBindDeviceHelper;
import com.bridatix.camera.presenter.FaceCreateGroupHelper;
import com.bridatix.camera.presenter.viewinface.CloudDevicesView;
import com.bridatix.camera.presenter.viewinface.FaceBindDeviceView;
import com.bridatix.camera.presenter.viewinface.FaceCreateGroupView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.PatternVerify;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.widget.FaceItemView;
import com.bridatix.camera.widget.RuleAlertDialog;
import com.bridatix.camera.widget.progress.ZProgressHUD;

import java.util.ArrayList;

public class FaceCreateGroupActivity extends BaseActivity implements
        BaseActivity.OnBackClickListener , FaceCreateGroupView , FaceBindDeviceView, CloudDevicesView {

    /**
     * Request code for the FaceGroupsActivity launch in addPerson.
     */
    private static final int ACTIVITY_CODE_3000 = 3000;
    @Bind(R.id.face_group_name)
    FaceItemView groupName;
    @Bind(R.id.face_group_tag)
    FaceItemView groupTag;
    @Bind(R.id.face_device)
    FaceItemView faceDevice;
    @Bind(R.id.is_ok_btn)
    Button isOkBtn;

    private OptionsPopupWindow pvNoLinkOptions;


    /**
     * deviceList and deviceNameList are kept in the same order, so the picker's row i is
     * deviceList.get(i).
     */
    private ArrayList<DevListsBean.DevicesBean> deviceList = new ArrayList<>();
    private ArrayList<String> deviceNameList = new ArrayList<>();
    /**
     * Saved in onnCreateFaceSuc, so onFaceBindDeviceSuc can read the new group's id after the bind
     * finishes.
     */
    private CreateFaceBean mGroupBean;
    /**
     * A null value means no device; it decides between the confirmation path and the
     * create-then-bind path in submit.
     */
    private DevListsBean.DevicesBean selectDev;

    private ZProgressHUD progressHUD;

    /**
     * Set before each create request and read in onnCreateFaceSuc to choose between finishing and
     * starting the bind.
     */
    private boolean createBankOnly = true;//是否只创建人脸库

    /**
     * Set in submit and used as the group name when the success callbacks build a GroupsBean.
     */
    private String sGroupName = "";

    private FaceBindDeviceHelper bindHelper;
    private FaceCreateGroupHelper groupHelper;

    CloudDevicesHelper devicesHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_facegroup_create);
        setTvTitle(getString(R.string.face_createBrank));
        setBackClickListener(this);
        initPickerView();
        devicesHelper =new CloudDevicesHelper(this);
        // The cast expects a DevicesBean; with no extra this is null and submit goes through the
        // confirmation dialog.
        selectDev = (DevListsBean.DevicesBean) getIntent().getSerializableExtra("defDevice");
        progressHUD=ZProgressHUD.getInstance(this);
        progressHUD.setSpinnerType(2);
        bindHelper=new FaceBindDeviceHelper(this);
        groupHelper=new FaceCreateGroupHelper(this);
        // Until a device is chosen, the row shows a prompt in red; choosing one switches it to
        // #222222.
        faceDevice.setRightText(getString(R.string.select_binding_device));
        faceDevice.setTextColor("#ff0000");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The name is cleared on resume unless a request is pending, and read again in submit.
        // The success callbacks use the value from the latest submit.
        if (progressHUD == null || !progressHUD.isShowing()) {
            sGroupName = "";
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(bindHelper!=null){
            bindHelper.onDestory();
        }
        if(groupHelper!=null){
            groupHelper.onDestory();
        }
    }

    /**
     * The names are rebuilt from deviceList in the same order, which keeps the picker's index
     * aligned with deviceList.
     */
    public void onReadSuccess() {
        deviceNameList.clear();
        for (DevListsBean.DevicesBean device : deviceList) {
            deviceNameList.add(device.getDev_name());
        }
        pvNoLinkOptions.setPicker(deviceNameList);

        if (selectDev != null) {
            // The default device's name replaces the red prompt only when some device name was
            // loaded.
            if (deviceNameList.size() != 0) {
                faceDevice.setRightText(selectDev.getDev_name());
                faceDevice.setTextColor("#222222");
            }
        }


    }

    public void initPickerView() {//设备选择框初始化
        //---条件选择器
        pvNoLinkOptions = new OptionsPopupWindow(this, 16);
        pvNoLinkOptions.setOnoptionsSelectListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                selectDev = deviceList.get(options1);
                faceDevice.setRightText(selectDev.getDev_name());
                faceDevice.setTextColor("#222222");
            }
        });
    }

    @Override
    public void onBackClick() {
        finish();
    }

    /**
     * Hides the soft keyboard before the device popup opens over the bottom of the window.
     */
    public void setKeyBoxActive() {//输入框正在激活，则让其隐藏
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (imm.isActive()) {
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        }

    }

    @OnClick({R.id.face_device, R.id.is_ok_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.face_device:
                setKeyBoxActive();
                // The name list stays empty until onSuccCloud delivers devices, so a toast is
                // shown in place of an empty picker.
                if (deviceNameList.size() == 0) {
                    ToastUtils.MyToast(getString(R.string.no_dev_select));
                } else {
                    // The picker reopens at its first row each time, not at the device already
                    // chosen.
                    pvNoLinkOptions.setSelectOptions(0);
                    pvNoLinkOptions.showAtLocation(faceDevice, Gravity.BOTTOM, 0, 0);
                }

                break;
            case R.id.is_ok_btn:
                submit();
                break;
        }
    }

    public void submit() {//点击此按钮

              // The name is kept in a field because the success callbacks need it after the
              // request returns.
              sGroupName = groupName.getRightText();
        groupTag.getRightText();
        if (sGroupName.equals("")) {
            ToastUtils.MyToast(getString(R.string.face_name_unable_empty));
        } else {
                if (!PatternVerify.isLegalString(sGroupName)) {
                    ToastUtils.MyToast(getString(R.string.face_name_illegal_character));
                } else {

                    // Every group is created with this fixed description, and the tag read just
                    // above is not passed on.
                    String gTag = "没有任何的说明";
                    if (selectDev == null) {
                        createBankInquiry(sGroupName, gTag);//询问后直接创建人脸库，不与设备绑定
                    } else {
                        // Set before the request so that onnCreateFaceSuc continues with the bind.
                        createBankOnly = false;
                        progressHUD.show();
                        groupHelper.createFaceGroup(sGroupName, gTag);

                    }

                }

        }

    }

    /**
     * 创建库的询问弹窗
     *
     * @param gName 组名称
     * @param gTag  组描述
     */



    public void createBankInquiry(final String gName, final String gTag) {//人脸库的询问
        // The dialog cannot be cancelled by touching outside it, and only the positive button
        // starts a request.
        String tipMsg=getString(R.string.create_lib_);
        new RuleAlertDialog(this).builder()
                .setCancelable(false)
                .setTitle(getString(R.string.face_addBrank))
                .setMsg(tipMsg)
                .setPositiveButton(getString(R.string.label_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks the request as create-only, so onnCreateFaceSuc closes the screen
                        // without binding.
                        createBankOnly = true;

                        progressHUD.show();
                        groupHelper.createFaceGroup(gName, gTag);
                    }
                })
                .setNegativeButton(getString(R.string.label_cancel), null)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    public void addPerson(GroupsBean groupsBean) {//增加人员
        Intent intent = new Intent(FaceCreateGroupActivity.this, FaceGroupsActivity.class);
        intent.putExtra("groupBean",  groupsBean);
        startActivityForResult(intent, ACTIVITY_CODE_3000);
    }

    @Override
    public void onCreateFaceGroupFailed(String message) {

        // The server message is only logged; the user sees the generic network text.
        LogUtil.i("FaceCreateGroupActivity",message);
        if(progressHUD.isShowing()){
            progressHUD.dismiss();
        }
         ToastUtils.MyToast(getString(R.string.net_noperfect)); 
    }

    @Override
    public void onnCreateFaceSuc(CreateFaceBean p) {
        // On the bind path the spinner stays up, because the bind request follows and its
        // callbacks dismiss it.
        if(createBankOnly){
            if(progressHUD.isShowing()){
                progressHUD.dismiss();
            }
        }

        mGroupBean = p;

        if (createBankOnly) {//仅仅创建人脸库

            // Opens the new group with an empty person list, so people can be added straight away.
            if (CloudFragment.checkFaceBind) {
                GroupsBean mGroup = new GroupsBean();
                mGroup.setGroup_id(p.getGroup_id());
                mGroup.setGroup_name(sGroupName);
                mGroup.setPersons(new ArrayList<>());
                addPerson(mGroup);
                finish();
            } else {
                setResult(200, null);
                finish();
            }

        } else {//先创建成功，再绑定
            // The new group's id is bound to the selected device's id; the result arrives in one
            // of the three onFaceBindDevice callbacks.
            bindHelper.faceBindDevice(p.getGroup_id(),selectDev.getId(),0);
        }
    }

    @Override
    public void onFaceBindDeviceSuc() {
        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }

        // Under "BindFaceBank", the key joins the user id and the device id, and the value is the
        // new group's id.
        SharedPreferUtils.write("BindFaceBank", Constants.userid + selectDev.getId(), mGroupBean.getGroup_id());

        if (CloudFragment.checkFaceBind) {
            GroupsBean mGroup = new GroupsBean();
            mGroup.setGroup_id(mGroupBean.getGroup_id());
            mGroup.setGroup_name(sGroupName);
            mGroup.setPersons(new ArrayList<>());
            addPerson( mGroup);
            finish();
        } else {
            setResult(200, null);
            finish();
        }

    }

    @Override
    public void onFaceBindDeviceFailed(String message) {
        if(progressHUD.isShowing()){
            progressHUD.dismiss();
        }
        // The group already exists at this point, so OK returns result 200 and closes, while
        // cancel leaves the screen open.
        String tipMsg=getString(R.string.create_lib_suc_bind_err);
        new RuleAlertDialog(this).builder()
                .setCancelable(false)
                .setTitle(getString(R.string.face_addBrank))
                .setMsg(tipMsg)
                .setPositiveButton(getString(R.string.label_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setResult(200, null);
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.label_cancel), null)
                .show();
    }

    @Override
    public void onFaceBindDeviceAlready() {
        // Only the spinner is dismissed; the screen stays open and no message is shown.
        if(progressHUD.isShowing()){
            progressHUD.dismiss();
        }

    }

    @Override
    public void onErrorCloudDevices(String msg) {

    }


    @Override
    public void onSuccCloud(CloudDeviceBean cloudDeviceBean) {
        //得到设备列表可用
        if(cloudDeviceBean!=null&&cloudDeviceBean.getDevices()!=null){
            deviceList.clear();
            deviceList.addAll(cloudDeviceBean.getDevices());
            if(deviceList.size()>0){
                onReadSuccess();
            }
        }

    }}
