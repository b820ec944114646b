/*
 * Shows the user's cameras and doorbells in a slide-menu list and routes each tap to live view,
 * cover, settings, payment, sharing, 4G service or delete. initViews starts the first list
 * request. onSuccDevListsData then feeds setDevAdapter, which fills cloudDevList, starts device
 * links on a background thread and starts face-group binding. Doorbells (type 2) must be woken
 * before most actions. A tap records the device and an event code, calls DoorWakeUpHeper, and
 * onDooorWakeSuc runs the action the code picks. The global Constants.isAbout and
 * Constants.isClick flags stop repeated taps from opening a screen twice.
 */
package com.bridatix.camera.fragment;

import RENVERA.MNJni;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridatix.camera.FrameActivity;
import com.bridatix.camera.R;
import com.bridatix.camera.activity.CloudPayActivity;
import com.bridatix.camera.activity.PlayShakHeadCameraActivity;
import com.bridatix.camera.activity.PlayTaskActivity;
import com.bridatix.camera.activity.SETMainActivity;
import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.bean.DevListsBean.DevicesBean;
import com.bridatix.camera.fragment.frame.DevManagerFragment;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.models.face.FaceGroupsBean;
import com.bridatix.camera.models.face.GroupsBean;
import com.bridatix.camera.modules.cloud.CoverActivity;
import com.bridatix.camera.modules.ring.RingPlayTaskActivity;
import com.bridatix.camera.modules.share.ShareMainActivity;
import com.bridatix.camera.modules.shop.ShopWebActivity;
import com.bridatix.camera.presenter.DevListsHelper;
import com.bridatix.camera.presenter.DoorWakeUpHeper;
import com.bridatix.camera.presenter.FaceBindDeviceHelper;
import com.bridatix.camera.presenter.FaceGetGroupHelper;
import com.bridatix.camera.presenter.ShareInviteUnBindHelper;
import com.bridatix.camera.presenter.UnbindDevHelper;
import com.bridatix.camera.presenter.viewinface.DevListsView;
import com.bridatix.camera.presenter.viewinface.DoorWakeUpView;
import com.bridatix.camera.presenter.viewinface.FaceBindDeviceView;
import com.bridatix.camera.presenter.viewinface.FaceGetGroupView;
import com.bridatix.camera.presenter.viewinface.ShareInviteUnBindView;
import com.bridatix.camera.presenter.viewinface.UnbindDevView;
import com.bridatix.camera.slideadapter.ItemBind;
import com.bridatix.camera.slideadapter.ItemView;
import com.bridatix.camera.slideadapter.SlideAdapter;
import com.bridatix.camera.tools.AuthorityManager;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.utils.StatusBarUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.views.StartdevLive;
import com.bridatix.camera.widget.RuleAlertDialog;
import com.bridatix.camera.widget.progress.ZProgressHUD;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.manniu.SDKCallBack.SDKSeverDomainCmd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CloudFragment extends Fragment implements View.OnClickListener, SlideAdapter.Relistener, UnbindDevView, FaceGetGroupView, ShareInviteUnBindView, DoorWakeUpView ,DevListsView {

    public final static String NEWMAIN = "Device_List";
    // 图片服务的应用凭据
    private static final String app_key = "YOUR_APP_KEY";
    /**
     * app_key, app_secret and Constants.access_token are added as query parameters to every device
     * logo URL built here. The same suffix is built in onBind, in the cover menu click and in
     * onDooorWakeSuc, so a change to it must be made in all three.
     */
    private static final String app_secret = "YOUR_APP_SECRET";
    /**
     * One HUD is shared by the list load, device delete and share unbind. Each operation resets
     * its message before showing it, and dissZprosgress hides it.
     */
    ZProgressHUD zProgressHUD;
    /**
     * Is true while a pull-to-refresh or reload is waiting for its answer. setDevAdapter and
     * onErrorDevListsData use it to finish the refresh animation instead of doing a first load.
     * Both clear it.
     */
    boolean isrefrsh = false;
    /**
     * Holds the user's own devices first, then the shared ones. The adapter is loaded from this
     * list, and setDevAdapter clears and refills it on each list response.
     */
    List<DevicesBean> cloudDevList = new ArrayList<>();
    /**
     * Own devices (authority 0) with no face library. checkFaceBind fills it, and the face bind
     * calls read it. setDevAdapter clears it before each check, so entries do not pile up across
     * responses.
     */
    List<DevicesBean> noBindBankDevList = new ArrayList<>();
    private View view;

    private TextView cloudTitle;
    private ImageView ivBack;
    private RelativeLayout cloudTop;
    private XRecyclerView listView;
    private LinearLayout llNetPoor;
    private Button btnRego;
    private DevListsHelper devListsHelper;
    private UnbindDevHelper unbindDevHelper;
    private SDKSeverDomainCmd sdkSeverDomainCmd;
    private FaceGetGroupHelper faceHelper;
    /**
     * Set just before each wake request. onDooorWakeSuc reads it to pick the action to finish.
     */
    private int weakwakeEventType = 0;//1：玩一玩，2:防拆，3:设置,4:删除
    /**
     * Acts as a one-at-a-time gate for doorbell wake-ups. It is false while a wake request is in
     * flight, so doorbell taps are ignored or fall through, and both wake callbacks set it back to
     * true.
     */
    private boolean weakUpResult = true;
    private FaceBindDeviceHelper bindHelper;
    /**
     * The row binder passed to SlideAdapter in initBindAdapter. It binds each row's look and its
     * click handlers.
     */
    ItemBind<DevicesBean> itemBindItemData;

    /**
     * 获取本地设备删除接口
     */
    String getDelDevice = "{\"method\":\"system.multicall\",\"params\":[{\"id\":152,\"method\":\"configManager.restore\",\"params\":{\"names\":[\"WLan\"],\"options\":null}}],\"id\":65}";
    /**
     * The device whose wake-up is in flight. onDooorWakeSuc reads it to open the screen or delete
     * dialog for that device.
     */
    private DevicesBean mLocalDev;
    /**
     * Group id used when the locally stored face groups hold exactly one group. It is set in
     * checkFaceBind.
     */
    private String mFaceGroupId = "";
    /**
     * Gets the shared devices of each list response appended. Nothing in this class reads it back.
     */
    List<DevicesBean> shareDevice = new ArrayList<>();

    /**
     * Inflates the layout and builds the views only the first time. Later calls return the same
     * cached view, so the list and helpers survive view recreation. The cached view is detached
     * from any old parent first, because Android throws if a view that already has a parent is
     * added to another.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_cloud, null);
            initViews();
            initBindAdapter();
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null)
            parent.removeView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the static face-bind flag each time the fragment comes back to the foreground.
        checkFaceBind = false;
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Hides any visible HUD so it does not stay over the next screen.
        dissZprosgress();
    }

    /**
     * Finds the views, sets the title by device type, sets up the list and the HUD, and creates
     * the presenters. It ends by starting the first device list request, so the views and helpers
     * must exist before any callback arrives.
     */
    private void initViews() {
        cloudTitle = (TextView) view.findViewById(R.id.cloud_title);
        ivBack = (ImageView) view.findViewById(R.id.iv_back);
        cloudTop = (RelativeLayout) view.findViewById(R.id.cloud_top);
        listView = (XRecyclerView) view.findViewById(R.id.main_list);
        llNetPoor = (LinearLayout) view.findViewById(R.id.cloud_netpoor);
        btnRego = (Button) view.findViewById(R.id.cloud_reload);
        //根据设备类型切换 标题
        if (FrameActivity.devType == 2) {
            cloudTitle.setText(getString(R.string.dev_type_door));
        } else {
            cloudTitle.setText(getString(R.string.cloud));
        }
        StatusBarUtil.darkMode(getActivity());
        StatusBarUtil.setPaddingSmart(getActivity(), cloudTop);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        //禁止上提加载更多
        listView.setLoadingMoreEnabled(false);
        listView.setRefreshProgressStyle(11);
        zProgressHUD = ZProgressHUD.getInstance(getActivity());
        zProgressHUD.setMessage(getResources().getString(R.string.task_load));
        zProgressHUD.setSpinnerType(2);
        ivBack.setOnClickListener(this);
        btnRego.setOnClickListener(this);

        // Each helper is given this fragment as its callback view. Their results come back through
        // the onXxx methods below.
        devListsHelper = new DevListsHelper(this);
        unbindDevHelper = new UnbindDevHelper(this);
        doorWakeUpHeper = new DoorWakeUpHeper(this);
        unBindHelper = new ShareInviteUnBindHelper(this);
        // The face-bind results are ignored here: success, failure and already-bound all do
        // nothing.
        bindHelper = new FaceBindDeviceHelper(new FaceBindDeviceView() {
            @Override
            public void onFaceBindDeviceSuc() {
            }

            @Override
            public void onFaceBindDeviceFailed(String msg) {
            }

            @Override
            public void onFaceBindDeviceAlready() {
            }
        });
        // The HUD shown here is hidden by dissZprosgress in onSuccDevListsData or
        // onErrorDevListsData.
        zProgressHUD.show();
        devListsHelper.getDevLists(FrameActivity.devType);
    }

    /**
     * 获取Adapter
     */
    private void initBindAdapter() {
        // Binds one device row. It picks the image source, shows the type-specific menus and
        // icons, and wires every click. Doorbell actions go through a wake-up first, while other
        // devices open their screen at once.
        itemBindItemData = new ItemBind<DevicesBean>() {
            @Override
            public void onBind(ItemView itemView, DevicesBean data, int position) {
                String logo = data.getLogo();
                // An empty "cutoPic" entry means there is no local snapshot for this serial. The
                // server logo URL is loaded instead and saved under "severimage" so playback
                // screens can receive it.
                if ("".equals(SharedPreferUtils.read("cutoPic", data.getSn(), ""))) {
                    String imageurl = logo + "?app_key=" + app_key + "&app_secret=" + app_secret + "&access_token=" + Constants.access_token;
                    itemView.setImageUrlNoCrop(R.id.device_img, imageurl, getContext());
                    SharedPreferUtils.write("severimage", data.getSn(), imageurl);
                } else {
                    // The stored path may point to a file that was deleted since it was saved.
                    File file = new File(SharedPreferUtils.read("cutoPic", data.getSn(), ""));
                    if (!file.exists()) {
                        String imageurl = logo + "?app_key=" + app_key + "&app_secret=" + app_secret + "&access_token=" + Constants.access_token;
                        itemView.setImageUrlNoCrop(R.id.device_img, imageurl, getContext());
                        SharedPreferUtils.write("severimage", data.getSn(), imageurl);
                        // Clears the broken local path so later binds go straight to the server
                        // branch without checking the file again.
                        SharedPreferUtils.write("cutoPic", data.getSn(), "");
                    } else {
                        // Loads the local snapshot file that exists on disk.
                        itemView.setImageUrl(R.id.device_img, SharedPreferUtils.read("cutoPic", data.getSn(), ""), CloudFragment.this);
                        LogUtil.i("tytyty", SharedPreferUtils.read("cutoPic", data.getSn(), ""));
                    }
                }
                String dev_name = data.getDev_name();
                final int online = data.getOnline();
                itemView.setText(R.id.device_txt, dev_name);
                //4G设备显示4G服务菜单
                if (data.getType() == 5) {
                    // Type 5 devices show the 4G service menu, and the owner/shared branch below
                    // may change that again.
                    itemView.setLinearVisibilityG(R.id.four_service, true);
                } else {
                    itemView.setLinearVisibilityG(R.id.four_service, false);
                }
                /**
                 * 门铃需要显示电量
                 */
                if (data.getType() == 2 || data.getType() == 9) {
                    // Types 2 and 9 show a battery icon. Other types hide it and show the settings
                    // menu.
                    itemView.setVisibility(R.id.iv_dev_power, true);
                    // The level falls back to 80 when none is stored. Only 100, 50 and 10 have
                    // their own icons, so for example 80 or 30 both show the default battery icon.
                    int powestate = SharedPreferUtils.read_int("door_power_share", data.getSn(), 80);
                    if (powestate == 100) {
                        itemView.setImageResource(R.id.iv_dev_power, R.mipmap.doorbell_home_cell_fill);
                    } else if (powestate == 50) {
                        itemView.setImageResource(R.id.iv_dev_power, R.mipmap.doorbell_home_cell_charge);
                    } else if (powestate == 10) {
                        itemView.setImageResource(R.id.iv_dev_power, R.mipmap.doorbell_home_cell_no);
                    } else {
                        itemView.setImageResource(R.id.iv_dev_power, R.mipmap.doorbell_home_cell_def);
                    }

                } else {
                    itemView.setLinearVisibility(R.id.menu_set, true);
                    itemView.setVisibility(R.id.iv_dev_power, false);
                }

                // Shared devices show the shared badge and the delete entry, but no share, pay or
                // cover menus.
                if (data.getAuthority() != 0) {//0：自己的设备；非0：分享的设备
                    itemView.setVisibility(R.id.device_share, true);
                    itemView.setLinearVisibility(R.id.menu_share, false);
                    itemView.setLinearVisibility(R.id.menu_pay, false);
                    itemView.setLinearVisibility(R.id.menu_cover, false);
                    itemView.setLinearVisibility(R.id.delIt, true);
                    if (data.getType() == 5) {
                        itemView.setLinearVisibility(R.id.four_service, false);
                        itemView.setLinearVisibilityG(R.id.menu_pay, false);
                    } else {
                        itemView.setLinearVisibilityG(R.id.four_service, false);
                    }

                    // A shared device shows settings and the TF-card dot only if AuthorityManager
                    // grants config rights for its authority value.
                    if (AuthorityManager.hadDeviceConfigAuthority(data.getAuthority())) {
                        itemView.setLinearVisibility(R.id.menu_set, true);
                        // A stored "YES" for this serial shows the dot. It is red when the device
                        // is online or dormant (1 or 2), gray otherwise, and any other value hides
                        // it.
                        String waitFormat = SharedPreferUtils.read("tf_card_waiting_for_formatting", data.getSn(), "NO");
                        LogUtil.i(TAG, "tf_card_waiting_for_formatting = " + waitFormat);
                        if ("YES".equals(waitFormat)) {
                            View vTfFromat = itemView.getView(R.id.v_tf_fromat);
                            if (online == 1 || online == 2) {//在线显示红灯
                                vTfFromat.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.circle_point_red));
                            } else {
                                vTfFromat.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.circle_point_gray));
                            }
                            itemView.setVisibility(R.id.v_tf_fromat, true);
                        } else {
                            itemView.setVisibility(R.id.v_tf_fromat, false);
                        }
                    } else {
                        itemView.setLinearVisibility(R.id.menu_set, false);
                        itemView.setVisibility(R.id.v_tf_fromat, false);
                    }
                } else {
                    // The owner gets cover, share and settings. Delete is hidden in this branch,
                    // and the 4G device gets the 4G menu instead of pay.
                    itemView.setVisibility(R.id.device_share, false);
                    itemView.setLinearVisibility(R.id.menu_cover, true);
                    itemView.setLinearVisibility(R.id.menu_share, true);
                    itemView.setLinearVisibility(R.id.menu_set, true);
                    itemView.setLinearVisibilityG(R.id.delIt, false);
                    if (data.getType() == 5) {
                        itemView.setLinearVisibility(R.id.four_service, true);
                        itemView.setLinearVisibilityG(R.id.menu_pay, false);
                    } else {
                        itemView.setLinearVisibility(R.id.menu_pay, true);
                        itemView.setLinearVisibilityG(R.id.four_service, false);
                    }
                    // Uses the same TF-card dot rule as the shared branch with config rights.
                    String waitFormat = SharedPreferUtils.read("tf_card_waiting_for_formatting", data.getSn(), "NO");
                    LogUtil.i(TAG, "tf_card_waiting_for_formatting = " + waitFormat);
                    if ("YES".equals(waitFormat)) {
                        View vTfFromat = itemView.getView(R.id.v_tf_fromat);
                        if (online == 1 || online == 2) {//在线显示红灯
                            vTfFromat.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.circle_point_red));
                        } else {
                            vTfFromat.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.circle_point_gray));
                        }
                        itemView.setVisibility(R.id.v_tf_fromat, true);
                    } else {
                        itemView.setVisibility(R.id.v_tf_fromat, false);
                    }
                }
                // 1 is online. 2 is treated as asleep for doorbells only, and other types with 2
                // get the offline look. For example, a type 9 box with online 2 shows the gray
                // refresh button and the box offline icon.
                if (online == 1) {
                    itemView.setImageResource(R.id.delete, R.mipmap.home_btn_renovate);
                    itemView.setTextColor(R.id.tv_rf, ContextCompat.getColor(getContext(), R.color.login_int));
                    if (data.getType() == 2) {
                        itemView.setImageResource(R.id.device_status_ic, R.mipmap.home_icon_doorbell_online);
                    } else if (data.getType() == 7) {// bp_mini
                        itemView.setImageResource(R.id.device_status_ic, R.mipmap.home_icon_yao_online);
                    } else if (data.getType() == 8) {// bp_intelligence
                        itemView.setImageResource(R.id.device_status_ic, R.mipmap.home_icon_yao1_online);
                    } else if (data.getType() == 9) {// NVR
                        itemView.setImageResource(R.id.device_status_ic, R.mipmap.home_icon_box_online);
                    } else if (data.getType() == 5) {//4G设备
                        itemView.setImageResource(R.id.device_status_ic, R.mipmap.home_icon_4g_online);
                    } else {
                        itemView.setImageResource(R.id.device_status_ic, R.mipmap.home_icon_camera_online);
                    }
                } else if (online == 0 || online == 2) {
                    // Only doorbells tell state 2 apart from 0.
                    if (data.getType() == 2) {
                        // A sleeping doorbell keeps the active refresh button and text color,
                        // because it can be woken.
                        if (online == 2) {
                            itemView.setImageResource(R.id.delete, R.mipmap.home_btn_renovate);
                            itemView.setTextColor(R.id.tv_rf, ContextCompat.getColor(getContext(), R.color.login_int));
                            itemView.setImageResource(R.id.device_status_ic, R.mipmap.home_icon_doorbel_dormancy);
                        } else {
                            itemView.setImageResource(R.id.delete, R.mipmap.home_btn_renovate_no);
                            itemView.setTextColor(R.id.tv_rf, ContextCompat.getColor(getContext(), R.color.line));
                            itemView.setImageResource(R.id.device_status_ic, R.mipmap.home_icon_doorbel_offline);
                        }
                    } else {
                        // Non-doorbells in state 0 or 2 share the disabled refresh look and the
                        // offline icon for their type.
                        itemView.setImageResource(R.id.delete, R.mipmap.home_btn_renovate_no);
                        itemView.setTextColor(R.id.tv_rf, ContextCompat.getColor(getContext(), R.color.line));
                        if (data.getType() == 7) {// bp_mini
                            itemView.setImageResource(R.id.device_status_ic, R.mipmap.home_icon_yao_offline);
                        } else if (data.getType() == 8) {// bp_intelligence
                            itemView.setImageResource(R.id.device_status_ic, R.mipmap.home_icon_yao1_offline);
                        } else if (data.getType() == 9) {// NVR
                            itemView.setImageResource(R.id.device_status_ic, R.mipmap.home_icon_box_offline);
                        } else if (data.getType() == 5) {//4G设备
                            itemView.setImageResource(R.id.device_status_ic, R.mipmap.home_icon_4g_offline);
                        } else {
                            itemView.setImageResource(R.id.device_status_ic, R.mipmap.home_icon_camera_offline);
                        }
                    }
                }

                // The image and the whole row both open live view through goLiveAc.
                itemView.setOnClickListener(R.id.device_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goLiveAc(data);
                    }
                });
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goLiveAc(data);
                    }
                });
                // Cover only works for online or sleeping devices. A doorbell is woken first
                // (event 2), and other types open CoverActivity at once.
                itemView.setOnClickListener(R.id.menu_cover, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An offline device (0) gets no reaction.
                        if (data.getOnline() == 1 || data.getOnline() == 2) {
                            if (data.getType() == 2) {
                                if(weakUpResult)
                                {
                                    weakUpResult = false;
                                    mLocalDev = data;
                                    weakwakeEventType = 2;
                                    // 唤醒API
                                    doorWakeUpHeper.setDoorWakeUpData(data.getSn());
                                }
                            }
                            // Doorbells are fully handled by the wake branch above, so this runs
                            // only for other types.
                            if (data.getType() != 2) {
                                // Constants.isAbout is a global gate: it is set before the screen
                                // starts, and while it is true any further menu tap does nothing.
                                // Nothing in this class resets it.
                                if (!Constants.isAbout) {
                                    Constants.isAbout = true;
                                    String sn = data.getSn();
                                    Intent intent = new Intent(getActivity(), CoverActivity.class);
                                    intent.putExtra("sn", sn);
                                    intent.putExtra("url", data.getLogo() + "?app_key=" + app_key + "&app_secret=" + app_secret + "&access_token=" + Constants.access_token);
                                    intent.putExtra("logotype", data.getLogo_type());
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                });
                // An offline device opens settings directly, even a doorbell. A doorbell that is
                // online or asleep is woken first (event 3). If a wake is already in flight, only
                // an online device (1) still opens settings. A sleeping one then does nothing.
                itemView.setOnClickListener(R.id.menu_set, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (online == 0) {
                            goSet(data);
                        } else if (data.getType() == 2 && weakUpResult) {
                            mLocalDev = data;
                            weakwakeEventType = 3;
                            weakUpResult = false;
                            doorWakeUpHeper.setDoorWakeUpData(data.getSn());
                        } else if (online == 1) {
                            goSet(data);
                        }

                    }
                });
                itemView.setOnClickListener(R.id.four_service, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gotoFourGH5(data);
                    }
                });
                // A shared device is unbound from this user's account after a confirm. An own
                // doorbell is woken first (event 4), and onDooorWakeSuc shows the dialog. Other
                // own devices are unbound by serial after a confirm.
                itemView.setOnClickListener(R.id.delIt, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //0：自己的设备；非0：分享的设备
                        if (data.getAuthority() != 0) {
                            // The dialog cannot be dismissed by tapping outside, so the user must
                            // choose OK or cancel.
                            new RuleAlertDialog(getActivity()).builder().setCancelable(false)
                                    // 分享删除
                                    .setTitle(getString(R.string.delete_share_dev))
                                    .setMsg(getString(R.string.delete_ask) + ":" + data.getDev_name() + "?")
                                    .setPositiveButton(getString(R.string.label_ok), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            zProgressHUD.setMessage(getString(R.string.cloud_opendev));
                                            zProgressHUD.show();
                                            // Unbinds the share by device id and the current user
                                            // id. The result arrives in onGetShareInviteUnBindSuc
                                            // or onGetShareInviteUnBindFailed.
                                            unBindHelper.shareUnBind(data.getId(), Constants.USER_ID);
                                        }
                                    })
                                    .setNegativeButton(getString(R.string.label_cancel), null)
                                    .show();
                        } else if (data.getType() == 2 && weakUpResult) {
                            // Remembers the doorbell so onDooorWakeSuc can unbind it by serial
                            // after waking.
                            mLocalDev = data;
                            weakwakeEventType = 4;
                            weakUpResult = false;
                            doorWakeUpHeper.setDoorWakeUpData(data.getSn());
                        } else {

                            // An own doorbell also reaches this branch while another wake is in
                            // flight, so it then gets the delete dialog without being woken.
                            new RuleAlertDialog(getActivity()).builder().setCancelable(false)
                                    // 自己的设备删除
                                    .setTitle(getString(R.string.delete_dev))
                                    .setMsg(getString(R.string.delete_ask))
                                    .setPositiveButton(getString(R.string.label_ok), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            zProgressHUD.setMessage(getString(R.string.cloud_opendev));
                                            zProgressHUD.show();
                                            // The result arrives in onDelDevSucc or onDelDevError.
                                            unbindDevHelper.unBindDEv(data.getSn());
                                        }
                                    })
                                    .setNegativeButton(getString(R.string.label_cancel), null)
                                    .show();
                        }
                    }
                });

                // Opens the cloud payment screen with the whole device bean, behind the isAbout
                // gate.
                itemView.setOnClickListener(R.id.menu_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!Constants.isAbout) {
                            Constants.isAbout = true;
                            Intent intent = new Intent(getActivity(), CloudPayActivity.class);
                            intent.putExtra("deviceData", data);
                            startActivity(intent);
                        }
                    }
                });

                // Opens the share screen with the whole device bean, behind the isAbout gate.
                itemView.setOnClickListener(R.id.menu_share, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!Constants.isAbout) {
                            Constants.isAbout = true;
                            Intent nIn = new Intent(getContext(), ShareMainActivity.class);
                            nIn.putExtra("deviceData", data);
                            startActivity(nIn);
                        }
                    }
                });


            }

            // Opens settings with the device under "newDevice". It is used for non-doorbells and
            // offline doorbells, while woken doorbells reach the same screen through
            // onDooorWakeSuc.
            private void goSet(DevicesBean data) {
                if (!Constants.isAbout) {
                    Constants.isAbout = true;
                    Intent intent = new Intent(getActivity(), SETMainActivity.class);
                    intent.putExtra("newDevice", data);
                    startActivity(intent);
                }
            }

            // Doorbells go through a wake-up (event 1) and then RingPlayTaskActivity. Other
            // devices use the separate global Constants.isClick gate, which this class never
            // clears.
            private void goLiveAc(DevicesBean data) {

                if (data.getType() != 2) {
                    if (!Constants.isClick) {
                        Constants.isClick = true;
                        // Types 7 and 8 open the pan/tilt player, and all other non-doorbell types
                        // open PlayTaskActivity.
                        if(data.getType() == 7 || data.getType() == 8)
                            goIntent(data, PlayShakHeadCameraActivity.class);
                        else
                        {
                            goIntent(data, PlayTaskActivity.class);
                        }

                    }
                } else {
                    if (weakUpResult) {
                        mLocalDev = data;
                        weakwakeEventType = 1;
                        weakUpResult = false;
                        doorWakeUpHeper.setDoorWakeUpData(data.getSn());
                    }
                }
            }

            // Passes the device, the local snapshot path and the saved server image URL. Either
            // string is "" when nothing was stored for the serial.
            private void goIntent(DevicesBean data, Class c) {
                Intent intent = new Intent(getActivity(), c);
                intent.putExtra("device_info", data);
                intent.putExtra("imgStr", SharedPreferUtils.read("cutoPic", data.getSn(), ""));
                intent.putExtra("serverImg", SharedPreferUtils.read("severimage", data.getSn(), ""));
                startActivity(intent);
            }

        };
        // Builds the adapter over cloudDevList with the row layout and binder, and registers this
        // fragment as its Relistener, so pull-to-refresh calls reRefresh.
        mAdapter = SlideAdapter.load(cloudDevList).item(R.layout.new_main_item).padding(1).bind(itemBindItemData).into(listView, this);
    }

    /**
     * 跳转四g
     */
    private void gotoFourGH5(DevicesBean data) {
        // Opens the shop web page in 4G mode with the device id and bean, behind the isAbout gate.
        if (!Constants.isAbout) {
            Constants.isAbout = true;
            Intent intent = new Intent(getActivity(), ShopWebActivity.class);
            intent.putExtra("device_id", data.getId());
            intent.putExtra("device", data);
            intent.putExtra("isFourG", true);
            startActivity(intent);
        }
    }

    /**
     * Can be called from any thread. The adapter update is posted to the UI thread, and nothing
     * happens when the fragment is not attached.
     */
    public void notifyDataChanged() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> mAdapter.notifyDataSetChanged());
        }
    }

    // 刷新
    public void loadDevList() {
        // The flag is set before the request so the response finishes the refresh instead of doing
        // a first load. If the helper does not exist yet, no request is sent but the flag stays
        // set.
        isrefrsh = true;
        if (devListsHelper != null) {
            devListsHelper.getDevLists(FrameActivity.devType);
        }
    }

    /**
     * Hides the HUD and stops any running refresh animation when the view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dissZprosgress();
        mAdapter.refreshComplete();
    }

    /**
     * Handles the reload button and the back arrow.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cloud_reload:
                loadDevList();
                break;
            case R.id.iv_back:
                // Starts the main frame screen first when no instance of it exists, so closing
                // this one does not leave the user with nothing.
                if (FrameActivity.Instance == null) {
                    Intent gotoMain = new Intent(getActivity(), FrameActivity.class);
                    startActivity(gotoMain);
                }
                if (getActivity() != null) {
                    getActivity().finish();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Merges own and shared devices into cloudDevList and tells DevManagerFragment to reload its
     * data. An empty result closes the host activity. Otherwise the list is refreshed or loaded,
     * and face binding is checked for device types other than 2 and 5.
     */
    public void setDevAdapter(List<DevicesBean> cloudDevices, List<DevicesBean> shareDevices) {
        cloudDevList.clear();
        cloudDevList.addAll(cloudDevices);
        cloudDevList.addAll(shareDevices);
        shareDevice.addAll(shareDevices);
        // Called on every list response, including an empty one, before the activity may be
        // finished below.
        if (DevManagerFragment.InstanceFrg != null) {
            DevManagerFragment.InstanceFrg.initGetData();
        }
        // With no devices at all there is nothing to show, so the hosting activity is finished.
        if (cloudDevList.size() == 0) {
            LogUtil.i(TAG, "mAllDevices.size() == 0");
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            // Emptied here so checkFaceBind starts from zero for this response.
            noBindBankDevList.clear();
            if (llNetPoor.getVisibility() == View.VISIBLE) {
                llNetPoor.setVisibility(View.GONE);
            }
            // A refresh only hands the new list to the adapter. Device links are not started
            // again.
            if (isrefrsh) {
                isrefrsh = false;
                mAdapter.refreshComplete(cloudDevList);
            } else {
                // On a first load or a non-refresh reload, the list is shown and every
                // non-doorbell device is linked in the background.
                mAdapter.updata(cloudDevList);
                // The thread works on a copy, so later clears of cloudDevList during the loop
                // cannot change its size or contents.
                final List<DevicesBean> linkList = new ArrayList<>(cloudDevList);
                //依次建立非门铃设备的连接
                new Thread(() -> {
                    // Doorbells are skipped because they sleep until woken. Each device is passed
                    // with a shared flag taken from its authority.
                    for (int i = 0; i < linkList.size(); i++) {
                        if (linkList.get(i).getType() != 2) {
                            boolean isShareDev;
                            if (linkList.get(i).getAuthority() != 0) {
                                isShareDev = true;
                            } else {
                                //0：自己的设备；非0：分享的设备
                                isShareDev = false;
                            }
                            StartdevLive.goLink(linkList.get(i), linkList.get(i).getSn(), isShareDev);
                        }
                        // The 200 ms pause runs after every entry, doorbells included. For
                        // example, a list of 5 devices takes about 1 second to walk.
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();


            }
            //查询人脸分组并绑定
            if (FrameActivity.devType != 2 && FrameActivity.devType != 5)
            {
                checkFaceBind();
            }
        }
    }

    /**
     * A public static flag that onResume resets to false. Its methodical namesake below does the
     * actual work.
     */
    static public boolean checkFaceBind = false;

    /**
     * Collects own devices without a face library, then binds them to a face group. If exactly one
     * group is stored locally, it binds right away. Otherwise it asks the server for groups, at
     * most once every five minutes, and onGetFaceGroupSuc does the binding.
     */
    public void checkFaceBind() {
        for (int i = 0; i < cloudDevList.size(); i++) {
            DevicesBean devicesBean = cloudDevList.get(i);
            // Only own devices (authority 0) with a null or empty facelib are collected.
            if (devicesBean.getAuthority() == 0 && (devicesBean.getFacelib() == null || "".equals(devicesBean.getFacelib()))) {
                noBindBankDevList.add(devicesBean);
            }
        }
        // Returns without doing anything when every own device already has a library.
        if (noBindBankDevList.size() > 0) {
            FaceGroupsBean groupsBean = FaceGroupsBean.readSerializableObject();
            // No stored object, no group list, or a count other than exactly one means the groups
            // must be fetched again.
            if (groupsBean == null || groupsBean.getGroups() == null || groupsBean.getGroups().size() != 1) {
                //添加时间控制,避免频繁请求
                String lastTime = SharedPreferUtils.read("FaceGetGroupHelper", "last_req_time", "");
                if (!"".equals(lastTime)) {
                    // The stored time is in milliseconds. The limit is 5*60*1000 = 300000 ms, so
                    // with the last request at 1000000 and the current time 1200000, the gap is
                    // 200000, which is below 300000, and the method returns.
                    long l_lastTime = Long.parseLong(lastTime);
                    if ((System.currentTimeMillis() - l_lastTime) < (5 * 60 * 1000)) {
                        return;
                    }
                }
                // The time is saved before the request is sent, so a failed request also blocks
                // retries for five minutes.
                SharedPreferUtils.write("FaceGetGroupHelper", "last_req_time", "" + System.currentTimeMillis());

                if (faceHelper == null) {
                    faceHelper = new FaceGetGroupHelper(this);
                }
                // The result comes back in onGetFaceGroupSuc or onGetFaceGroupFailed.
                faceHelper.getFaceGroupList(null, 3);
            } else {
                // The single stored group is used for every device without a library, with one
                // bind call per device.
                mFaceGroupId = groupsBean.getGroups().get(0).getGroup_id();
                //有数据走绑定流程 绑定分组
                for (DevicesBean lDevice : noBindBankDevList) {
                    bindHelper.faceBindDevice(mFaceGroupId, lDevice.getId(), 0);
                }
            }
        }
    }

    /**
     * Safe to call before initViews and when nothing is shown: it checks for null and for
     * isShowing first.
     */
    private void dissZprosgress() {
        if (zProgressHUD != null) {
            if (zProgressHUD.isShowing()) {
                zProgressHUD.dismiss();
            }
        }
    }

    /**
     * The adapter calls this on pull-to-refresh, and the passed list is ignored.
     */
    @Override
    public void reRefresh(List datas) {
        loadDevList();
    }

    //删除设备接口
    @Override
    public void onDelDevSucc(BaseBean result, String sn) {
        // A null result leaves the HUD showing and shows no message.
        if (result != null) {
            dissZprosgress();
            switch (result.getCode()) {
                // 2000 is success. It sends the restore request to the device over the message
                // tunnel, flags the device as gone in Constants, and reloads the list.
                case 2000:
                    ToastUtils.MyToast(getString(R.string.cloud_deldevsucc));
                    // Uses the serial of the removed device and the JSON-RPC request string held
                    // in getDelDevice.
                    MNJni.RequestWithMsgTunnel(sn, getDelDevice);//设备删除,后关闭发现wifi
                    Constants.deviceisNoExist = true;
                    loadDevList();
                    break;
                // These codes show the failure toast. Any other code only hides the HUD.
                case 3000:
                case 3001:
                case 5000:
                    ToastUtils.MyToast(getString(R.string.cloud_deldevfailed));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows the helper's message as is.
     */
    @Override
    public void onDelDevError(String msg) {
        dissZprosgress();
        ToastUtils.MyToast(msg);
    }
    /**
     * Releases every presenter that was created. The null checks cover the view never being built
     * and faceHelper being created lazily.
     */
    @Override
    public void onDestroy() {
        if (devListsHelper != null)
            devListsHelper.onDestory();
        if (unbindDevHelper != null)
            unbindDevHelper.onDestory();
        if (faceHelper != null)
            faceHelper.onDestory();
        if (doorWakeUpHeper != null)
            doorWakeUpHeper.onDestory();
        if (bindHelper != null)
            bindHelper.onDestory();
        if (unBindHelper != null)
            unBindHelper.onDestory();
        super.onDestroy();
    }
    // 人脸获取分组返回
    @Override
    public void onGetFaceGroupSuc(FaceGroupsBean faceBean) {
        // An empty or missing group list ends here, and nothing is bound.
        if (faceBean == null || faceBean.getGroups() == null || faceBean.getGroups().size() == 0) {
            return;
        } else {
            // Binds only when the server returns exactly one group. The id is not saved in
            // mFaceGroupId, so later checks depend on the locally stored groups.
            if (faceBean.getGroups().size() == 1) {
                //有数据走绑定流程 保存分组
                GroupsBean lGroupbean = faceBean.getGroups().get(0);
                for (DevicesBean lDevice : noBindBankDevList) {
                    bindHelper.faceBindDevice(lGroupbean.getGroup_id(), lDevice.getId(), 0);
                }
            }
        }
    }
    /**
     * Only hides the HUD. The five-minute limit in checkFaceBind still applies to the next try.
     */
    @Override
    public void onGetFaceGroupFailed(String msg) {
        dissZprosgress();
    }
    /**
     * Created in initViews. It is declared here but used by the click handlers and onDestroy
     * above.
     */
    DoorWakeUpHeper doorWakeUpHeper;
    private ShareInviteUnBindHelper unBindHelper;

    //解除分享
    @Override
    public void onGetShareInviteUnBindSuc() {
        // Reloads without setting isrefrsh, so the answer takes the first-load path. That path
        // shows the list again and restarts device links, and onSuccDevListsData hides the HUD
        // shown for the unbind.
        devListsHelper.getDevLists(FrameActivity.devType);
        // Posts the plain string "refresh" so other EventBus subscribers can update after a share
        // is removed.
        EventBus.getDefault().post("refresh");
    }
    /**
     * Hides the HUD and shows a network message, whatever text the helper passed.
     */
    @Override
    public void onGetShareInviteUnBindFailed(String msg) {
        if (zProgressHUD.isShowing()) {
            zProgressHUD.dismiss();
        }
        ToastUtils.MyToast(getString(R.string.net_noperfect));
    }
    // 唤醒
    @Override
    public void onDooorWakeSuc() {
        // Opens the wake gate again before acting, then finishes the action chosen by
        // weakwakeEventType for mLocalDev.
        weakUpResult = true;
        LogUtil.i(TAG, "onDooorWakeSuc");
        if (weakwakeEventType == 1) {
            Intent intent = new Intent(getActivity(), RingPlayTaskActivity.class);
            intent.putExtra("device_info", mLocalDev);
            // Live view is started for a result with request code 1000.
            startActivityForResult(intent, 1000);
        } else if (weakwakeEventType == 2) {
            String sn = mLocalDev.getSn();
            Intent intent = new Intent(getActivity(), CoverActivity.class);
            intent.putExtra("sn", sn);
            intent.putExtra("url", mLocalDev.getLogo() + "?app_key=" + app_key + "&app_secret=" + app_secret + "&access_token=" + Constants.access_token);
            startActivity(intent);
        } else if (weakwakeEventType == 3) {
            Intent intent = new Intent(getActivity(), SETMainActivity.class);
            intent.putExtra("newDevice", mLocalDev);
            startActivity(intent);
        } else if (weakwakeEventType == 4) {
            // The delete confirm dialog runs only after the doorbell has woken, and the unbind is
            // sent for mLocalDev's serial.
            new RuleAlertDialog(getActivity()).builder().setCancelable(false)
                    // 自己的设备删除
                    .setTitle(getString(R.string.delete_dev))
                    .setMsg(getString(R.string.delete_ask))
                    .setPositiveButton(getString(R.string.label_ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            zProgressHUD.setMessage(getString(R.string.cloud_opendev));
                            zProgressHUD.show();
                            unbindDevHelper.unBindDEv(mLocalDev.getSn());
                        }
                    })
                    .setNegativeButton(getString(R.string.label_cancel), null)
                    .show();
        }
    }
    /**
     * Opens the wake gate again so the user can retry. The chosen action is dropped.
     */
    @Override
    public void onDoorWakeFailed(String msg) {
        weakUpResult = true;
        ToastUtils.MyToast(getString(R.string.door_weakup_failed));
    }
    //获取设备列表
    @Override
    public void onSuccDevListsData(DevListsBean result) {
        // Hides the HUD from the first load, a reload or a share unbind.
        dissZprosgress();
        // Caches the response per device type, under devType as a string, before checking it for
        // null.
        DevListsBean.writeSerializableObject(result,"" + FrameActivity.devType);
        if (result != null) {
            List<DevicesBean> myDevices = result.getMyDevices();
            List<DevicesBean> shareDevices = result.getShareDevices();
            setDevAdapter(myDevices, shareDevices);
        } else {
            // A null answer shows the poor-network panel with its reload button.
            llNetPoor.setVisibility(View.VISIBLE);
        }
    }
    /**
     * A first load shows the poor-network panel. A refresh only stops its animation and keeps the
     * current rows.
     */
    @Override
    public void onErrorDevListsData(String msg) {
        dissZprosgress();
        if (!isrefrsh) {
            llNetPoor.setVisibility(View.VISIBLE);
        } else {
            isrefrsh = false;
            mAdapter.refreshComplete();
        }
        // Shows the generic network toast for every message except "3000".
        if (!"3000".equals(msg)) {
            ToastUtils.MyToast(getString(R.string.net_err));
        }
    }


    /**
     * Static, so the bind and callback code above can use it even though it is declared at the
     * end.
     */
    private static final String TAG = CloudFragment.class.getSimpleName();
    /**
     * Set once in initBindAdapter. Callbacks that use it, such as onDestroyView and setDevAdapter,
     * rely on the view having been created first.
     */
    private SlideAdapter mAdapter;

}
