/*
 * Lets the user keep one face library out of several, or create a first one, and links it to the
 * account's cameras. onCreate builds the helpers, requests the cloud device list and passes the
 * FaceGroupsBean from the intent to onGetFaceGroupSuc, which picks one of four screens by group
 * count. Choosing a row and confirming deletes every other group through delGroupHelper; its
 * callbacks count results until all are in, then reload the list through faceHelper, whose result
 * returns to onGetFaceGroupSuc. Creating a library ends in bindDev, which binds the group to
 * devices collected by onSuccCloud, before the activity opens the person screen and finishes.
 */
package com.bridatix.camera.modules.face.familay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.models.cloud.CloudDeviceBean;
import com.bridatix.camera.models.face.CreateFaceBean;
import com.bridatix.camera.models.face.FaceGroupsBean;
import com.bridatix.camera.models.face.GroupsBean;
import com.bridatix.camera.models.face.PersonsBean;
import com.bridatix.camera.modules.face.dlg.FacebankDetailDlg;
import com.bridatix.camera.presenter.CloudDevicesHelper;
import com.bridatix.camera.presenter.FaceBindDeviceHelper;
import com.bridatix.camera.presenter.FaceCreateGroupHelper;
import com.bridatix.camera.presenter.FaceDelGroupHelper;
import com.bridatix.camera.presenter.FaceGetGroupHelper;
import com.bridatix.camera.presenter.viewinface.CloudDevicesView;
import com.bridatix.camera.presenter.viewinface.FaceCreateGroupView;
import com.bridatix.camera.presenter.viewinface.FaceDelGroupView;
import com.bridatix.camera.presenter.viewinface.FaceGetGroupView;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.widget.RuleAlertDialog;
import com.bridatix.camera.widget.progress.ZProgressHUD;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for four helpers (group fetch, group delete, group create, cloud devices); each
 * helper reports back through the matching interface methods below.
 */
public class FamilyActivity extends BaseActivity implements FaceGetGroupView,FaceDelGroupView,FaceCreateGroupView,CloudDevicesView {
    private final String TAG = FamilyActivity.class.getSimpleName();

    @Bind(R.id.face_listView)
    RecyclerView faceListView;
    @Bind(R.id.face_listView_lay)
    RelativeLayout faceListViewLay;
    @Bind(R.id.err_msg)
    TextView errMsg;
    @Bind(R.id.refresh_msg)
    TextView refreshMsg;
    @Bind(R.id.add_family_btn)
    Button addFamilyBtn;
    @Bind(R.id.add_family_tip_info)
    TextView addFamilyTipInfo;
    @Bind(R.id.no_face_bank_lay)
    RelativeLayout noFaceBankLay;
    @Bind(R.id.add_family_btn_lay)
    RelativeLayout addFamilyBtnLay;
    @Bind(R.id.is_ok_btn)
    Button isOkBtn;
    @Bind(R.id.face_reload)
    Button faceReload;
    @Bind(R.id.face_netpoor)
    LinearLayout faceNetpoor;

    private BaseRecyclerAdapter<GroupsBean> mAdapter;
    private FaceGetGroupHelper faceHelper;
    private FaceBindDeviceHelper bindHelper;
    CloudDevicesHelper devicesHelper;
    private FaceCreateGroupHelper groupHelper;
    private FaceDelGroupHelper delGroupHelper;
    /**
     * Backing list shared with mAdapter; onGetFaceGroupSuc clears and refills it in place so the
     * adapter keeps the same list object.
     */
    private List<GroupsBean> _mGroups = new ArrayList<>();
    private ZProgressHUD progressHUD;
    private RuleAlertDialog ruleAlertDialog;
    /**
     * Holds only devices with no face library bound, as filtered in onSuccCloud; bindDev iterates
     * it.
     */
    private ArrayList<DevListsBean.DevicesBean> deviceList = new ArrayList<>();
    /**
     * Group that adding faces and binding target; null means no library exists yet, which makes
     * the add button offer to create one.
     */
    private GroupsBean selectGroup;
    /**
     * Index into _mGroups of the highlighted row, or -1 when none is chosen.
     */
    private int currentPlayPos = -1;
    /**
     * Number of delete answers expected in a round: all groups but the chosen one.
     */
    private int bankSize=0;
    private FacebankDetailDlg detailDlg;
    private boolean isFrist=true;
    private boolean groupIsMore=false;
    /**
     * Per-round tallies of delete callbacks; reset before each round starts and when it completes.
     */
    private int delSucSize=0,delFailedSize=0;

    /**
     * Static handle to the live activity, set in onCreate and cleared in onDestroy.
     */
    public static FamilyActivity instance;
    FaceGroupsBean mGroupsBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_family);
        setTvTitle(getString(R.string.adjust_inform));
        faceListView.setLayoutManager(new LinearLayoutManager(this));
        faceListView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        initListView();

        instance = this;

        isOkBtn.setTag("is_ok");
        progressHUD = ZProgressHUD.getInstance(this);
        progressHUD.setMessage(getString(R.string.task_load));
        progressHUD.setSpinnerType(2);
        devicesHelper = new CloudDevicesHelper(this);
        faceHelper = new FaceGetGroupHelper(this);
        delGroupHelper = new FaceDelGroupHelper(this);
        groupHelper=new FaceCreateGroupHelper(this);
        bindHelper = new FaceBindDeviceHelper(null);

        // Starts the device request early; onSuccCloud fills deviceList asynchronously, and
        // bindDev binds only what has arrived by the time it runs.
        devicesHelper.getCloudDeviceList();
        //获取人脸库
        mGroupsBean=(FaceGroupsBean)getIntent().getSerializableExtra("FaceGroupsBean");

        initView();
    }

    @Override
    protected void onDestroy() {
        // Clears the static handle only if it still points here, so destroying an older instance
        // does not wipe a newer one that has already set it.
        if (instance == this) {
            instance = null;
        }
        if (faceHelper != null) faceHelper.onDestory();
        if (delGroupHelper != null) delGroupHelper.onDestory();
        if (groupHelper != null) groupHelper.onDestory();
        if (devicesHelper != null) devicesHelper.onDestory();
        super.onDestroy();
    }

    private void initView(){
        // With two or more groups the back button is hidden and the back key is swallowed, so the
        // user has to keep one library; with zero or one group the screen can be left normally.
        if(mGroupsBean!=null && mGroupsBean.getGroups()!=null && mGroupsBean.getGroups().size()>1){
            setBackBtnVisibility(View.GONE);

            //groupIsMore=true不执行back事件
            groupIsMore=true;
        }else{
            setBackBtnVisibility(View.VISIBLE);

            groupIsMore=false;
        }
        // Reuses the network-result path for the intent's data; a missing extra gives null and
        // lands in the poor-network branch.
        onGetFaceGroupSuc(mGroupsBean);

        isFrist=false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key while groupIsMore is set; other keys and the
        // single-group case fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && groupIsMore) {
            //如果为true，不执行back事件
            return groupIsMore;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initListView() {
        faceListView.setAdapter(mAdapter = new BaseRecyclerAdapter<GroupsBean>(FamilyActivity.this, _mGroups, R.layout.family_itme) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, final GroupsBean groupsBean) {

                baseViewHolder.setText(R.id.group_name, groupsBean.getGroup_name());
                baseViewHolder.setText(R.id.group_size, getString(R.string.face_total) + groupsBean.getPersons().size() + getString(R.string.people));
                String familyNames=getString(R.string.is_include);
                String names="";
                // Joins at most the first three person names with commas, and an ellipsis marks
                // that more exist: persons A, B, C, D give the prefix plus " : A,B,C...", while A,
                // B give the prefix plus " : A,B". getPersons must be non-null here, since size()
                // is called on it.
                for (int i = 0; i < (groupsBean.getPersons().size()>3?3:groupsBean.getPersons().size()); i++) {
                    if(names.equals(""))
                        names=groupsBean.getPersons().get(i).getPerson_name();
                    else
                        names=names+","+groupsBean.getPersons().get(i).getPerson_name();
                }
                if(groupsBean.getPersons().size()>3)
                    familyNames=familyNames+" : "+names+"...";
                else
                    familyNames=familyNames+" : "+names;

                //设置布局背景样式
                if (groupsBean.isSelect) {
                    baseViewHolder.setBackgroundRes(R.id.item_lay, R.drawable.shape_corner_down);
                } else {
                    baseViewHolder.setBackgroundRes(R.id.item_lay, R.drawable.shape_corner_up);
                }
                baseViewHolder.setText(R.id.group_family,familyNames );
                //显示更多
                baseViewHolder.setOnClickListener(R.id.detile_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //显示 facebank 详情
                        detailDlg = new FacebankDetailDlg(FamilyActivity.this).builder().setCancelable(false)
                                .setTitle(groupsBean.getGroup_name())
                                .setData(groupsBean.getPersons())
                                .setCancelButton(null);
                        detailDlg.show();
                    }
                });
            }
        });
        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clears the previous row's flag before marking the new one, so at most one group
                // has isSelect true; notifyDataSetChanged then redraws every row's background.
                // Tapping the same row again leaves it selected.
                if (currentPlayPos != -1) {
                    _mGroups.get(currentPlayPos).isSelect = false;
                }
                currentPlayPos = position;
                selectGroup = _mGroups.get(currentPlayPos);
                _mGroups.get(currentPlayPos).isSelect = true;

                mAdapter.notifyDataSetChanged();
            }
        });

        mAdapter.openLoadAnimation(false);
    }

    @OnClick({R.id.add_family_btn, R.id.face_reload, R.id.is_ok_btn,R.id.refresh_msg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.is_ok_btn:
                LogUtil.i(TAG, "-- onClick - "+ "确定" +"  -- ");
                if (currentPlayPos == -1) {
                    ToastUtils.MyToast(getString(R.string.select_bank));
                    return;
                }
                // Every group but the chosen one is deleted, so the expected answer count is size
                // minus one. With four groups and row 1 chosen, groups 0, 2 and 3 are deleted and
                // bankSize is 3.
                bankSize=_mGroups.size() - 1;
                ruleAlertDialog = new RuleAlertDialog(FamilyActivity.this).builder().setCancelable(false)
                        .setTitle(getString(R.string.ok_select_bank_tip))
                        .setMsg(null)

                        .setPositiveButton(getString(R.string.label_ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //设置进度条内容
                                progressHUD.setMessage(getString(R.string.del_bank_1_15));
                                progressHUD.show();
                                // The tallies are reset before the deletes go out because
                                // delGroupFinished compares them with bankSize to detect the end
                                // of this round.
                                delSucSize=0;
                                delFailedSize=0;
                                // All delete requests go out at once without waiting; results come
                                // back through onDelGroupSuc and onDelGroupFailde in any order.
                                for (int i =0; i < _mGroups.size(); i++) {
                                    if (currentPlayPos != i) {
                                        //删除除被选中的以外的所有人脸库
                                        delGroupHelper.delGroup(_mGroups.get(i).getGroup_id());
                                    }
                                }
                            }
                        })
                        .setNegativeButton(getString(R.string.label_cancel), null);
                ruleAlertDialog.show();
                break;
            case R.id.add_family_btn:
                LogUtil.i(TAG, "onClick  添加成员");
                // With no group to add to, the user is offered to create one named my_family; the
                // button stays disabled until onnCreateFaceSuc or onCreateFaceGroupFailed
                // re-enables it.
                if(selectGroup==null){
                    new RuleAlertDialog(FamilyActivity.this).builder().setCancelable(false)
                            .setTitle(getString(R.string.tip_title))
                            .setMsg(getString(R.string.welcome_use_face_recognition_library))

                            .setPositiveButton(getString(R.string.label_ok), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    addFamilyBtn.setEnabled(false);
                                    progressHUD.setMessage(getString(R.string.face_createBrank));
                                    progressHUD.show();
                                    groupHelper.createFaceGroup(getString(R.string.my_family), getString(R.string.my_family));
                                }
                            })
                            .setNegativeButton(getString(R.string.label_cancel), null)
                            .show();
                    return;
                }else{
                    // With a group chosen, the register screen opens for it, flagged as a first
                    // entry, and this screen finishes.
                    Intent intent = new Intent(this, FamilayRegisterActivity.class);
                    intent.putExtra("groupsBean", selectGroup);
                    intent.putExtra("isFrist", true);
                    startActivity(intent);
                    this.finish();
                }
                break;
            case R.id.face_reload:
                progressHUD.setMessage(getString(R.string.task_load));
                // Requests the group list again; the answer arrives in onGetFaceGroupSuc or
                // onGetFaceGroupFailed.
                faceHelper.getFaceGroupList(null, 3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetFaceGroupSuc(FaceGroupsBean faceBean) {
        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        // Exactly one group: if it has no persons, the empty-library layout is shown and that
        // group is kept as selectGroup so the add button goes to registration; otherwise the
        // person screen opens for it and this one finishes.
        if (faceBean!=null && faceBean.getGroups()!=null && faceBean.getGroups().size() == 1)
        {
            if(faceBean.getGroups().get(0).getPersons()==null ||faceBean.getGroups().get(0).getPersons().size()==0) {
                faceListViewLay.setVisibility(View.GONE);
                faceNetpoor.setVisibility(View.GONE);
                noFaceBankLay.setVisibility(View.VISIBLE);
                addFamilyBtnLay.setVisibility(View.VISIBLE);

                errMsg.setVisibility(View.VISIBLE);
                refreshMsg.setVisibility(View.GONE);

                setTvTitle(getString(R.string.my_family));
                //添加人脸
                selectGroup=faceBean.getGroups().get(0);
            }else{
                GroupsBean selectGroup=faceBean.getGroups().get(0);
                Intent intent = new Intent(this, FamilayPersonActivity.class);
                intent.putExtra("groupsBean", selectGroup);
                startActivity(intent);
                this.finish();
            }
        } else if(faceBean!=null && faceBean.getGroups()!=null && faceBean.getGroups().size()>0){
            noFaceBankLay.setVisibility(View.GONE);
            faceNetpoor.setVisibility(View.GONE);
            faceListViewLay.setVisibility(View.VISIBLE);
            _mGroups.clear();
            currentPlayPos = -1;
            _mGroups.addAll(faceBean.getGroups());
            if(_mGroups.size()==1){
                currentPlayPos = 0;
                _mGroups.get(0).isSelect = true;
            }
            mAdapter.setData(_mGroups);
        }else if(faceBean!=null && faceBean.getGroups()!=null &&  faceBean.getGroups().size() == 0)
        {
            // No groups: empty-library layout with selectGroup null, so the add button offers to
            // create a library.
            faceListViewLay.setVisibility(View.GONE);
            faceNetpoor.setVisibility(View.GONE);
            noFaceBankLay.setVisibility(View.VISIBLE);
            addFamilyBtnLay.setVisibility(View.VISIBLE);

            errMsg.setVisibility(View.VISIBLE);
            refreshMsg.setVisibility(View.GONE);

            setTvTitle(getString(R.string.my_family));
            selectGroup=null;
        } else {
            // A null bean or null group list is handled like a failed request and shows the
            // poor-network layout.
            faceListViewLay.setVisibility(View.GONE);
            noFaceBankLay.setVisibility(View.GONE);
            faceNetpoor.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetFaceGroupFailed(String msg) {
        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        // Hides both content layouts and shows only the poor-network layout, whose reload button
        // retries the request.
        faceListViewLay.setVisibility(View.GONE);
        noFaceBankLay.setVisibility(View.GONE);
        faceNetpoor.setVisibility(View.VISIBLE);
    }

    /****
     * 将选中的人脸库绑定到所有未绑定人脸库的设备
     ****/
    public void bindDev(){
        LogUtil.i(TAG, "=====  多余库删除完成，开始绑定设备  ====  deviceList.size() = "+deviceList.size());
        // Nothing is sent when no group is chosen or no unbound device has been loaded yet;
        // otherwise the chosen group's id is bound to each device in deviceList.
        if (selectGroup == null || deviceList.size() == 0) {
            return;
        }
        for (DevListsBean.DevicesBean devBean : deviceList) {
            bindHelper.faceBindDevice(selectGroup.getGroup_id(), devBean.getId(), 0);
        }
    }

    @Override
    public void onCreateFaceGroupFailed(final String message) {
        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        // Re-enables the add button that was disabled when creation started, so the user can try
        // again.
        addFamilyBtn.setEnabled(true);
        ToastUtils.MyToast(getString(R.string.net_noperfect));
    }

    @Override
    public void onnCreateFaceSuc(CreateFaceBean faceBean) {
        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        addFamilyBtn.setEnabled(true);
        // The new group is built locally from the returned id with an empty person list, and it
        // becomes selectGroup before bindDev reads it.
        GroupsBean mgroup=new GroupsBean();
        mgroup.setGroup_id(faceBean.getGroup_id());
        mgroup.setPersons(new ArrayList<PersonsBean>());

        selectGroup=mgroup;
        //创建完成自动绑定设备
        bindDev();

        // The bind requests are only sent, not awaited, before the person screen opens and this
        // one finishes.
        Intent intent = new Intent(this, FamilayPersonActivity.class);
        intent.putExtra("groupsBean", selectGroup);
        startActivity(intent);
        this.finish();
    }

    @Override
    public void onDelGroupSuc()  {
        // Each answer bumps its tally and sets the progress text to answered/total, for example
        // "2/3" after two of three deletes have answered, whatever their outcome.
        delSucSize++;
        if(progressHUD!=null && progressHUD.isShowing())
            progressHUD.setMessage(delSucSize+delFailedSize+"/"+bankSize);
        delGroupFinished();
    }

    @Override
    public void onDelGroupFailde(String msg) {
        delFailedSize++;
        if(progressHUD!=null && progressHUD.isShowing())
            progressHUD.setMessage(delSucSize+delFailedSize+"/"+bankSize);
        delGroupFinished();
    }

    /**
     * A round ends when the answers reach bankSize. The all-succeeded test comes first, because a
     * fully successful round also satisfies the sum test: it reloads the list, which with one
     * group left leaves this screen. Otherwise a summary dialog reports the counts.
     */
    private void delGroupFinished(){
        if(delSucSize==bankSize){
            //多余库都删除完成;
            if(progressHUD.isShowing()){
                progressHUD.dismiss();
            }
            delSucSize=0;
            delFailedSize=0;
            //获取人脸库List
            faceHelper.getFaceGroupList(null, 3);
        }else if((delSucSize + delFailedSize) == bankSize){
            if(progressHUD.isShowing()){
                progressHUD.dismiss();
            }
            // For bankSize 3 with one failure, the text is face_total, 3, redundant_libraries, 2,
            // deleted_successfully, 1, failed_to_delete, joined in that order.
            String msg=getString(R.string.face_total)+bankSize+getString(R.string.redundant_libraries)+delSucSize+getString(R.string.deleted_successfully)+delFailedSize+getString(R.string.failed_to_delete);
            delSucSize=0;
            delFailedSize=0;
            hasFailedPost(msg);
        }
    }


    /**
     * Either dialog button reloads the group list, so the screen is rebuilt from whatever groups
     * remain.
     */
    public void hasFailedPost(String msg){
        //多余库没有删除完成;
        new RuleAlertDialog(this).builder().setCancelable(false)
                .setTitle(msg).setMsg(null)
                .setPositiveButton(getString(R.string.label_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //获取人脸库List
                        faceHelper.getFaceGroupList(null, 3);

                    }
                }).setNegativeButton(getString(R.string.label_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faceHelper.getFaceGroupList(null, 3);
            }
        })
                .show();
    }


    /**
     * Device list errors are ignored; deviceList keeps what it held, which is empty until a
     * success arrives.
     */
    @Override
    public void onErrorCloudDevices(String msg) {

    }

    @Override
    public void onSuccCloud(CloudDeviceBean deviceBean) {
        // Keeps only devices whose facelib is null or empty, meaning no library is bound yet; a
        // null bean or device list leaves the previous contents untouched.
        if (deviceBean != null && deviceBean.getDevices() != null) {
            deviceList.clear();
            for (DevListsBean.DevicesBean bean : deviceBean.getDevices()) {
                if (bean.getFacelib() == null || "".equals(bean.getFacelib())) {
                    deviceList.add(bean);
                }
            }
        }
    }
}
