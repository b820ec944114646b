/*
 * Shows the settings screen for one face group: it reads the group passed in the intent, shows its
 * name and tag in two rows, and lets the user pick a device from a bottom popup. Tapping the
 * title's right item compares the row texts with the last saved values and takes one path: update
 * the name and tag only, bind the chosen device only, or update first and then bind from the
 * update-success callback. Both helpers report back through the view callbacks below, which
 * dismiss the shared progress spinner. A successful bind stores the group id locally, sets result
 * 200 and closes the screen.
 */
package com.bridatix.camera.modules.face;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import butterknife.Bind;

import com.bigkoo.popview.OptionsPopupWindow;
import com.bigkoo.popview.lib.OnOptionsSelectListener;
import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.models.face.GroupsBean;
import com.bridatix.camera.presenter.FaceBankUpdataHelper;
import com.bridatix.camera.presenter.FaceBindDeviceHelper;
import com.bridatix.camera.presenter.viewinface.FaceBankUpdataView;
import com.bridatix.camera.presenter.viewinface.FaceBindDeviceView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.widget.FaceItemView;
import com.bridatix.camera.widget.progress.ZProgressHUD;

import java.util.ArrayList;

/**
 * Face设置界面
 */

public class SetGroupActivity extends BaseActivity
        implements BaseActivity.OnRightTitleItemClickListener, FaceBindDeviceView, FaceBankUpdataView {

    private final String TAG = SetGroupActivity.class.getSimpleName();
    @Bind(R.id.face_group_name)
    FaceItemView faceGroupName;
    @Bind(R.id.face_group_tag)
    FaceItemView faceGroupTag;
    @Bind(R.id.face_group_bind_d)
    FaceItemView faceGroupBindD;

    /**
     * Devices offered in the picker. The picker's first index is used directly as an index into
     * this list, so the two must be in the same order.
     */
    private ArrayList<DevListsBean.DevicesBean> deviceList = new ArrayList<>();

    private ArrayList<String> deviceNameList = new ArrayList<>();

    private OptionsPopupWindow pvNoLinkOptions;

    private ZProgressHUD progressHUD;

    /**
     * Row preselected each time the picker opens.
     */
    private int popSelectPos = 0;
    /**
     * Device chosen in the picker. While it is null, saving only updates the name and tag.
     */
    private DevListsBean.DevicesBean selectDev;

    private GroupsBean mGroupBean;

    private FaceBindDeviceHelper bindHelper;
    private FaceBankUpdataHelper updataHelper;
    private boolean updataBankOnly = true;

    /**
     * These values are compared against the row texts to detect edits. The name and tag are
     * refreshed in onUpDataBankSuc.
     */
    private String currentGroupId = "";
    /**
     * A selected device with this id counts as unchanged and needs no bind call.
     */
    private String hadBindDevId = "";
    private String currentGName = "";
    private String currentGTag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_setgroup);
        setTvTitle(getString(R.string.setting));
        setRight(getString(R.string.compate));
        setRightClickListener(this);
        progressHUD = ZProgressHUD.getInstance(this);
        progressHUD.setSpinnerType(2);
        bindHelper = new FaceBindDeviceHelper(this);
        updataHelper = new FaceBankUpdataHelper(this);

        // setData runs last, so its "name-setting" title replaces the generic one set above.
        initPickerView();
        setData();
    }

    private void setData() {
        // The caller must put a GroupsBean under "groupBean"; without it this is null and the next
        // line throws.
        mGroupBean = ((GroupsBean) getIntent().getSerializableExtra("groupBean"));
        currentGroupId = mGroupBean.getGroup_id();
        currentGName = mGroupBean.getGroup_name();
        currentGTag = mGroupBean.getTag();
        setTvTitle(currentGName + "-" + getString(R.string.setting));
        faceGroupName.setRightText(currentGName);
        faceGroupTag.setRightText(currentGTag);
    }

    /**
     * 初始化popPicker
     */
    public void initPickerView() {
        pvNoLinkOptions = new OptionsPopupWindow(this, 16);

        pvNoLinkOptions.setOnoptionsSelectListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 is the chosen row. That device becomes the pending binding, and its
                // name is shown in black in the bind row.
                DevListsBean.DevicesBean deviceBean = deviceList.get(options1);
                selectDev = deviceBean;
                faceGroupBindD.setRightText(selectDev.getDev_name());
                faceGroupBindD.setTextColor("#000000");
            }
        });

    }

    /**
     * 选择设备
     *
     * @param view
     */
    public void selectDevClick(View view) {
        // With an empty list the popup is never shown, so onOptionsSelect cannot index into an
        // empty list.
        if (deviceList.size() == 0) {
            ToastUtils.MyToast(getString(R.string.no_equipment));
        } else {
            pvNoLinkOptions.setSelectOptions(popSelectPos);
            pvNoLinkOptions.showAtLocation(faceGroupBindD, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onRightTitleItemClock() {
        String gName = faceGroupName.getRightText();
        String gTag = faceGroupTag.getRightText();
        // There are four outcomes. With no device and no edits, a "no change" toast. With no
        // device and edits, an update only. With a device and unchanged text, a bind unless the
        // device equals hadBindDevId. With a device and edited text, an update whose success
        // callback then binds. Example: the name goes from "Home" to "Office" and cam1 is picked,
        // so upDataBank runs, then onUpDataBankSuc calls faceBindDevice(group, cam1, 0).
        if (selectDev == null) {  //只是更新资料
            updataBankOnly = true;
            if (gName.equals(currentGName) && gTag.equals(currentGTag)) {
                ToastUtils.MyToast(getString(R.string.no_changed));
            } else {
                if (progressHUD != null) {
                    progressHUD.show();
                }
                updataHelper.upDataBank(mGroupBean.getGroup_id(), gName, gTag);
            }
        } else {   //选择设备
            updataBankOnly = false;
            if (gName.equals(currentGName) && gTag.equals(currentGTag)) {
                if (hadBindDevId.equals(selectDev.getId())) {
                    ToastUtils.MyToast(getString(R.string.no_changed));
                } else {
                    if (progressHUD != null) {
                        progressHUD.show();
                    }
                    bindHelper.faceBindDevice(mGroupBean.getGroup_id(), selectDev.getId(), 0);
                }
            } else {
                if (progressHUD != null) {
                    progressHUD.show();
                }
                updataHelper.upDataBank(mGroupBean.getGroup_id(), gName, gTag);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the spinner when the screen stops. Because onUpDataBankSuc only toasts while the
        // spinner shows, an update-only reply that arrives after this stays silent.
        if (progressHUD != null) {
            if (progressHUD.isShowing()) {
                progressHUD.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both helpers were built with this activity as their callback view, so each gets its
        // onDestory call here.
        if (updataHelper != null) {
            updataHelper.onDestory();
        }
        if (bindHelper != null) {
            bindHelper.onDestory();
        }
    }

    @Override
    public void onFaceBindDeviceSuc() {
        LogUtil.i(TAG, "onFaceBindDeviceSuc");
        if (progressHUD != null) {
            if (progressHUD.isShowing()) {
                progressHUD.dismiss();
            }
        }
        // A bind only starts when selectDev is set, so it is non-null here. The key joins the user
        // id and device id; for example, user "42" and device "cam1" give "42cam1".
        SharedPreferUtils.write("BindFaceBank", Constants.userid + selectDev.getId(), mGroupBean.getGroup_id());
        // Result 200 is also what onUpDataBankSuc returns when the selected device is already
        // bound.
        setResult(200);
        finish();
    }

    @Override
    public void onFaceBindDeviceFailed(String msg) {
        LogUtil.i(TAG, "onFaceBindDeviceFailed");
        if (progressHUD != null) {
            if (progressHUD.isShowing()) {
                progressHUD.dismiss();
            }
        }
        // Shows the generic network text whatever msg holds, and the screen stays open.
        ToastUtils.MyToast(getString(R.string.task_netpoor));
    }

    @Override
    public void onFaceBindDeviceAlready() {
        if (progressHUD != null) {
            if (progressHUD.isShowing()) {
                progressHUD.dismiss();
            }
        }
        // The device is reported as already bound, and the screen stays open for another choice.
        ToastUtils.MyToast(getString(R.string.dev_binded));
    }

    @Override
    public void onUpDataBankSuc(BaseBean response) {
        // Adopts the saved texts, so a second save without new edits reports no change.
        currentGName = faceGroupName.getRightText();
        currentGTag = faceGroupTag.getRightText();
        // Second step of an update-then-bind save. If the device is already bound, the screen
        // closes. Otherwise the spinner is shown again (normally it is still up) and the bind
        // starts.
        if (selectDev != null) {
            if (hadBindDevId.equals(selectDev.getId())) {
                setResult(200);
                finish();
            } else {
                if (progressHUD != null) {
                    progressHUD.show();
                }
                bindHelper.faceBindDevice(mGroupBean.getGroup_id(), selectDev.getId(), 0);
            }
        } else {
            // Update-only path: the toast and dismiss happen only while the spinner is up, and the
            // screen stays open for further edits.
            if (progressHUD != null) {
                if (progressHUD.isShowing()) {
                    ToastUtils.MyToast(getString(R.string.face_updated));
                    progressHUD.dismiss();
                }
            }
        }

    }

    @Override
    public void onUpDataBankFailed(String msg) {
        // A failed update also cancels any bind planned after it, since only the success callback
        // starts that bind.
        if (progressHUD != null) {
            if (progressHUD.isShowing()) {
                progressHUD.dismiss();
            }
        }
        ToastUtils.MyToast(getString(R.string.task_netpoor));
    }
}
