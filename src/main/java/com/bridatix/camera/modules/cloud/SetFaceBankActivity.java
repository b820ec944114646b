/*
 * Lets the user bind a device to a face group, or unbind it. onCreate reads the device and the
 * isBind extra and chooses which panel is visible: unbindLay for a bound device, isbindLay2 for
 * picking a group. It then builds four helpers that report back through the view callbacks below,
 * and requests the group list. A tap on the list sets selectGroup and bindGroup sends it; on
 * success the device bank is fetched to fill the bound panel and is saved in SharedPreferences.
 * Unbinding goes through a confirmation dialog. Group loading and binding show progressHUD, and
 * most result callbacks dismiss it while it is still showing.
 */
package com.bridatix.camera.modules.cloud;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.fragment.CloudFragment;
import com.bridatix.camera.models.face.DeviceBank;
import com.bridatix.camera.models.face.FaceGroupsBean;
import com.bridatix.camera.models.face.GroupsBean;
import com.bridatix.camera.modules.cloud.config.adapter.SetFaceBankAdapter;
import com.bridatix.camera.presenter.DeviceBankHelper;
import com.bridatix.camera.presenter.DeviceUnbindBankHelper;
import com.bridatix.camera.presenter.FaceBindDeviceHelper;
import com.bridatix.camera.presenter.FaceGetGroupHelper;
import com.bridatix.camera.presenter.viewinface.DeviceBankView;
import com.bridatix.camera.presenter.viewinface.DeviceUnbindBankView;
import com.bridatix.camera.presenter.viewinface.FaceBindDeviceView;
import com.bridatix.camera.presenter.viewinface.FaceGetGroupView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.widget.RuleAlertDialog;
import com.bridatix.camera.widget.progress.ZProgressHUD;

import java.util.ArrayList;
import java.util.List;

public class SetFaceBankActivity extends BaseActivity implements FaceGetGroupView, FaceBindDeviceView,
        DeviceUnbindBankView, DeviceBankView, AdapterView.OnItemClickListener {

    private final String TAG = SetFaceBankActivity.class.getSimpleName();
    private ZProgressHUD progressHUD;
    private FaceGetGroupHelper faceHelper;
    private FaceBindDeviceHelper bindHelper;
    private DeviceBankHelper dbankHelper;
    private DeviceUnbindBankHelper unbindBankHelper;
    private DevListsBean.DevicesBean devicesBean;

    /**
     * Holds the group list most recently returned by the server. It is cleared and refilled on
     * each successful load, and while it is empty bindGroup refuses to send.
     */
    private List<GroupsBean> groups = new ArrayList<>();

    private boolean isBind = false;
    private boolean isBindStates = false;
    private DeviceBank.BindBean bindBean;
    private String bindGroupId;
    private RuleAlertDialog unBindDialog;

    @Bind(R.id.unbind_lay)
    LinearLayout unbindLay;
    @Bind(R.id.bank_name)
    TextView bankName;
    @Bind(R.id.change_bank)
    Button changeBank;
    @Bind(R.id.unBind_bank)
    Button unBindBank;
    @Bind(R.id.bindHint)
    TextView bindHint;

    @Bind(R.id.isbind_lay2)
    LinearLayout isbindLay2;
    @Bind(R.id.bind_group)
    Button bindGroup;
    @Bind(R.id.myListView)
    ListView myListView;
    private SetFaceBankAdapter myAdapter;

    private GroupsBean selectGroup;
    /**
     * Index of the chosen group in groups, or -1 when no group is chosen. It is passed to the
     * adapter both when the list loads and when an item is tapped.
     */
    private int mSelectGroupPos = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_set_facebank);
        setTvTitle(getString(R.string.bind_face));
        progressHUD = ZProgressHUD.getInstance(this);
        myAdapter = new SetFaceBankAdapter(this);
        myListView.setAdapter(myAdapter);
        myListView.setOnItemClickListener(this);
        // The device arrives through the intent as a serialized object. Its id is the one sent
        // when binding and when fetching the device bank.
        devicesBean = (DevListsBean.DevicesBean) getIntent().getSerializableExtra("device");
        isBind = getIntent().getBooleanExtra("isBind", false);
        if (isBind) {
            isbindLay2.setVisibility(View.GONE);
            unbindLay.setVisibility(View.VISIBLE);
            // A bound device arrives with its bindBean. The group id is kept from it so the list
            // can preselect that group once it has loaded.
            bindBean = (DeviceBank.BindBean) getIntent().getSerializableExtra("bindBean");
            bindGroupId = bindBean.getGroup().getGroup_id();
            bankName.setText(bindBean.getGroup().getGroup_name());
            bindHint.setText(getResources().getString(R.string.hanbank_hint));
            isBindStates = true;
        } else {
            isBindStates = false;
            isbindLay2.setVisibility(View.VISIBLE);
            unbindLay.setVisibility(View.GONE);
        }
        faceHelper = new FaceGetGroupHelper(this);
        bindHelper = new FaceBindDeviceHelper(this);
        dbankHelper = new DeviceBankHelper(this);
        unbindBankHelper = new DeviceUnbindBankHelper(this);
        // The unbind dialog is built here, before any click can reach unBindDialog.show in
        // onClick.
        initPickerView();
        progressHUD.show();
        // The HUD is shown first so that onGetFaceGroupSuc or onGetFaceGroupFailed can dismiss it.
        faceHelper.getFaceGroupList(null, 3);
    }

    /**
     * The checks run in order. An empty group list gets one message, and a list with no tapped
     * item gets another. Only then is the bind sent, with the selected group, this device and
     * channel 0.
     */
    public void bindGroup() {
        if (groups.size() == 0) {
            ToastUtils.MyToast(getString(R.string.no_face_lib));
        } else if (selectGroup == null) {
            ToastUtils.MyToast(getString(R.string.select_face_library));
        } else {
            progressHUD.show();
            bindHelper.faceBindDevice(selectGroup.getGroup_id(), devicesBean.getId(), 0);
        }
    }

    @OnClick({R.id.bind_group, R.id.change_bank, R.id.unBind_bank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_group:
                bindGroup();
                break;
            case R.id.change_bank:
                LogUtil.i(TAG, "change_bank");
                // change_bank only swaps to the picker panel without a server call, and leaves
                // bindBean as it is.
                isBindStates = false;
                isbindLay2.setVisibility(View.VISIBLE);
                unbindLay.setVisibility(View.GONE);
                break;
            case R.id.unBind_bank:
                LogUtil.i(TAG, "unBind_bank");
                // Without a bindBean there is nothing to unbind, so only a message is shown;
                // otherwise the confirmation dialog decides.
                if (bindBean == null) {
                    ToastUtils.MyToast(getString(R.string.no_devbind_lib));
                } else {
                    unBindDialog.show();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each helper is released on destroy, and the null checks guard against a helper that was
        // never created.
        if (dbankHelper != null) {
            dbankHelper.onDestory();
        }
        if (unbindBankHelper != null) {
            unbindBankHelper.onDestory();
        }
        if (bindHelper != null) {
            bindHelper.onDestory();
        }
        if (faceHelper != null) {
            faceHelper.onDestory();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped item becomes the group that bindGroup will send, and the adapter receives the
        // same position.
        selectGroup = myAdapter.getItem(position);
        mSelectGroupPos = position;
        myAdapter.setSelectPos(position);
    }

    @Override
    public void onGetFaceGroupSuc(FaceGroupsBean faceBean) {
        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        groups.clear();
        groups.addAll(faceBean.getGroups());
        if (isBind) {
            // Scans every group for the bound id, so if several groups matched, the last one would
            // win. Example: ids [a, b, c] with bound id b give mSelectGroupPos 1 and selectGroup
            // b. With no match the position keeps its earlier value, which is -1 on a first load.
            for (int i = 0; i < groups.size(); i++) {
                GroupsBean lgroup = groups.get(i);
                if (bindGroupId.equals(lgroup.getGroup_id())) {
                    mSelectGroupPos = i;
                    selectGroup = lgroup;
                }
            }
        }
        myAdapter.updata(groups, mSelectGroupPos);
    }

    @Override
    public void onGetFaceGroupFailed(String msg) {
        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        // A null message falls back to the net_noperfect string, the pattern that every failure
        // callback here follows.
        ToastUtils.MyToast(msg == null ? getString(R.string.net_noperfect) : msg);
    }

    /**
     * 初始化解绑人脸库确认对话框
     */
    public void initPickerView() {

        // The dialog is built non-cancelable, with a cancel button that has no listener. OK sends
        // an unbind using the group, device id and channel read from bindBean at the moment of the
        // tap, not when the dialog is built.
        unBindDialog = new RuleAlertDialog(this).builder().setCancelable(false).setTitle(getString(R.string
                .unbind_bank_btn)).setMsg(getString(R.string.unbind_library)).setPositiveButton(getString(R.string
                .label_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unbindBankHelper.unbindBank(bindBean.getGroup().getGroup_id(), bindBean.getDevice_id(), bindBean
                        .getChannel());
            }
        }).setNegativeButton(getString(R.string.label_cancel), null);
    }

    @Override
    public void onFaceBindDeviceSuc() {
        // A successful bind does not dismiss the HUD. The follow-up device bank fetch for channel
        // 0 ends in onGetDeviceBankSuc or onGetDeviceBankFailed, and both of those dismiss it.
        dbankHelper.getDeviceBank(devicesBean.getId(), 0);
    }

    @Override
    public void onFaceBindDeviceAlready() {
        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        ToastUtils.MyToast(getString(R.string.dev_binded));
        isBindStates = true;
        isbindLay2.setVisibility(View.GONE);
        unbindLay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFaceBindDeviceFailed(String string) {
        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        ToastUtils.MyToast(string == null ? getString(R.string.net_noperfect) : string);
    }

    @Override
    public void onUnbindBankFailed(String message) {
        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        ToastUtils.MyToast(message == null ? getString(R.string.net_noperfect) : message);
    }

    @Override
    public void onUnbindBankSuc() {
        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        // The preference key is built from Constants.userid and the device id exactly as in
        // onGetDeviceBankSuc, so this write empties that same entry. It has to read bindBean
        // before bindBean is set to null below.
        SharedPreferUtils.write("BindFaceBank", Constants.userid + bindBean.getDevice_id(), "");

        // Clearing the selection stops a later bind from reusing the group that was just unbound,
        // so bindGroup will ask for a new tap.
        mSelectGroupPos = -1;
        myAdapter.setSelectPos(mSelectGroupPos);
        selectGroup = null;
        bindBean = null;
        bankName.setText("");
        bindHint.setText(getResources().getString(R.string.nobank_hint));
    }

    @Override
    public void onDeviceUnbindBank(String msg) {
        ToastUtils.MyToast(msg);
        isBindStates = false;
        isbindLay2.setVisibility(View.VISIBLE);
        unbindLay.setVisibility(View.GONE);
    }

    @Override
    public void onGetDeviceBankFailed(String message) {
        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        ToastUtils.MyToast(message == null ? getString(R.string.net_noperfect) : message);
    }

    @Override
    public void onGetDeviceBankSuc(DeviceBank response) {
        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        isbindLay2.setVisibility(View.GONE);
        unbindLay.setVisibility(View.VISIBLE);
        // The fresh bind from the server replaces bindBean, so a later unbind uses this group
        // rather than the one passed in the intent.
        bindBean = response.getBind();
        bankName.setText(bindBean.getGroup().getGroup_name());
        bindHint.setText(getResources().getString(R.string.hanbank_hint));
        SharedPreferUtils.write("BindFaceBank", Constants.userid + bindBean.getDevice_id(), bindBean.getGroup()
                .getGroup_id());
        // When CloudFragment.checkFaceBind is set, the screen closes right after a successful bind
        // instead of staying on the bound panel.
        if (CloudFragment.checkFaceBind) {
            finish();
        }
    }

    @Override
    public void onDeviceUnBind() {
        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        // Clears the bound group locally without switching panels, so a later unBind_bank tap only
        // shows the no-library message.
        bindBean = null;
        bankName.setText("");
        bindHint.setText(getResources().getString(R.string.nobank_hint));
    }
}
