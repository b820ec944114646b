/*
 * Hosts the two-tab main screen and handles app-wide events that reach it while it is open. On
 * create it builds the tabs, registers for EventBus strings and ETS SDK messages, and schedules an
 * update check. On a background thread it also fills the storage directories in Constants and
 * records a last known location. Device binding flows from OnRequestToBindDevice through
 * AddDevHelper to onSucc or onError, with the serial, vn and bind state kept in fields in between
 * and some outcomes routed through MyHandler messages. Update checks reach callbackOnSucc, whose
 * dialog leads to onUploadOk, a download and a signature-checked install.
 */
package com.bridatix.camera;

import RENVERA.EtsMsgLinstener;
import RENVERA.IBindDeviceCallBack;
import RENVERA.MNJni;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.bridatix.camera.activity.AddDeviceExclamationActivity;
import com.bridatix.camera.activity.AddDeviceOtherFailedActivity;
import com.bridatix.camera.activity.AddDeviceSucActivity;
import com.bridatix.camera.activity.TFCardInfoActivity;
import com.bridatix.camera.bean.BindDevBeean;
import com.bridatix.camera.bean.UpdateAppBean;
import com.bridatix.camera.fragment.NewInfoFragment;
import com.bridatix.camera.fragment.frame.DevManagerFragment;
import com.bridatix.camera.managers.DeviceSdkHelper;
import com.bridatix.camera.managers.EtsSdKManager;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.models.RingEtsResponse;
import com.bridatix.camera.models.ringPush.RingPushBean;
import com.bridatix.camera.modules.ring.RingActivity;
import com.bridatix.camera.presenter.AddDevHelper;
import com.bridatix.camera.presenter.CheckUpdateHelper;
import com.bridatix.camera.presenter.LoginHelper;
import com.bridatix.camera.presenter.viewinface.AddDevView;
import com.bridatix.camera.presenter.viewinface.CheckUpdateView;
import com.bridatix.camera.tools.NotificationTools;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.widget.UpDateTipDialog;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.OnDownloadListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面
 */
public class FrameActivity  extends FragmentActivity  implements EtsMsgLinstener, CheckUpdateView, UpDateTipDialog.OnUpDateClickListener, IBindDeviceCallBack, AddDevView {
    /**
     * Set to the current activity in onCreate and cleared in onDestroy only if it still points to
     * that same instance, so destroying an older instance does not wipe a newer one.
     */
    public static FrameActivity Instance = null;

    private String TAG = FrameActivity.class.getSimpleName();
    // 定义Fragment数组，存放Fragment类名
    @SuppressWarnings("unchecked")
private Class[] fragmentArray = {DevManagerFragment.class, NewInfoFragment.class};
    // 定义tab上显示的文字
    private String[] mTextViewArray = new String[2];


    // 定义tab上显示的图片
    private int[] mImageViewArray = {R.drawable.tab_devmanager, R.drawable.tab_info};

    // inflater
    private LayoutInflater layoutInflater;
    /**
     * Static so the static MyHandler can reach it without an activity reference; created in
     * onCreate and read when message 10 arrives.
     */
    public static CheckUpdateHelper checkUpdateHelper;

    @Bind(R.id.contentPanel_frame)
    FrameLayout contentPanelFrame;
    @Bind(android.R.id.tabhost)
    FragmentTabHost tabhost;

    /**
     * Gate for OnRequestToBindDevice: the first call while it is true clears it and is processed,
     * and later calls return without work while it stays false. Being static, it is shared by
     * every instance of this activity.
     */
    public static boolean isSDKETSCallBack = true;
    NotificationTools notificationTools;
    UpDateTipDialog upDateTipDialog;
    /**
     * Read once when the class is initialised, with -1 when no stored value exists; later writes
     * to the preference are not reflected here.
     */
    public static int devType = SharedPreferUtils.read_int("devType", "dev", -1);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Instance = this;
        setContentView(R.layout.activity_frame);
        // Binding must come before initViews, which calls setup on tabhost.
        ButterKnife.bind(this);
        initViews();
        EventBus.getDefault().register(this);
        BaseApplication.isLogined = true;

        // Routes ETS SDK callbacks such as OnRequestToBindDevice and OnCallOut to this activity.
        EtsSdKManager.getInstance().setOnEtsMsgLinstener(this);
        checkUpdateHelper = new CheckUpdateHelper(this);
        // Message 10 runs the update check 1.5 s later; checkUpdateHelper is assigned just above,
        // and the handler skips the check if the activity or the helper is gone by then.
        myHandler.sendEmptyMessageDelayed(10, 1500);
        // 在子线程中初始化存储路径和定位
        new Thread(() -> {
            // Paths and location are set up off the main thread, so the Constants paths and
            // coordinates may still be unset when onCreate returns.
            String FilePath = getFilePath();
            setFilePath(FilePath);
            initLocation();
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (myHandler != null) {
            // Each resume queues message 50 five seconds later, which retries push registration
            // only while Constants.registerPushSuc is false.
            myHandler.sendEmptyMessageDelayed(50, 5000);
        }
    }

    /**
     * Receives plain string signals on the main thread; unknown strings are ignored. 'bindSucc'
     * and 'refresh' both reload the device list, and 'bindtodevice' registers this activity as an
     * observer with DeviceSdkHelper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFrameEventBus(String sign) {
        if ("faceBank".equals(sign)) {
            // Index 1 is the second tab, NewInfoFragment.
            tabhost.setCurrentTab(1);
        } else if ("bindSucc".equals(sign)) {
            getFirstCub();
        } else if ("refresh".equals(sign)) {
            getFirstCub();
        } else if ("HUAWEI_DOOR_CLICK_PUSH".equals(sign)) {
            Intent intent = new Intent(this, HomeDoorActivity.class);
            startActivity(intent);
        } else if ("HUAWEI_N2_CLICK_PUSH".equals(sign)) {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        } else if ("TF_PUSH_Click_FRAME".equals(sign)) {
            Intent intent = new Intent(this, TFCardInfoActivity.class);
            startActivity(intent);
        }else if ("bindtodevice".equals(sign)){
            DeviceSdkHelper.getInstance().addObserver(this);
        }
    }

    /**
     * FragmentTabHost tags each tab fragment with its tab spec tag, which initViews sets to the
     * localized label, so the lookup uses mTextViewArray[0]. Nothing happens if the device tab
     * fragment does not exist yet.
     */
    public void getFirstCub() {
        DevManagerFragment devManagerFragmentObj = (DevManagerFragment) getSupportFragmentManager().findFragmentByTag(mTextViewArray[0]);
        if (devManagerFragmentObj != null) {
            devManagerFragmentObj.initGetData();
        }
    }

    /**
     * 方法描述：initView方法, 使用FragmentTabHost设置tab
     */
    private void initViews() {
        mTextViewArray[0] = getString(R.string.dev_manager);
        mTextViewArray[1] = getString(R.string.me);

        layoutInflater = LayoutInflater.from(this);
        tabhost.setup(this, getSupportFragmentManager(), R.id.contentPanel_frame);
        // For index 0, the tab gets tag and label mTextViewArray[0], the indicator view from
        // getTabItemView(0) and DevManagerFragment as its content.
        int count = fragmentArray.length;
        for (int i = 0; i < count; i++) {
            // 为每一个Tab按钮设置图标、文字和内容
            TabHost.TabSpec tabSpec = tabhost.newTabSpec(mTextViewArray[i]).setIndicator(getTabItemView(i));
            // 将Tab按钮添加进Tab选项卡中
            tabhost.addTab(tabSpec, fragmentArray[i], null);
        }
        // 去掉分割线
        tabhost.getTabWidget().setDividerDrawable(null);
    }

    /**
     * Takes only the last known fix from the best enabled low-power, coarse provider and never
     * requests updates; with no provider or no cached fix, Constants.Lon and Constants.Lat keep
     * their previous values. Any exception, such as a SecurityException when location permission
     * is missing, is printed and ignored.
     */
    private void initLocation() {
        try {
            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (lm != null) {
                Criteria criteria = new Criteria();
                // 粗略定位精度
                criteria.setAccuracy(Criteria.ACCURACY_COARSE);
                // 不需要海拔和方位，使用省电模式
                criteria.setAltitudeRequired(false);
                criteria.setBearingRequired(false);
                criteria.setCostAllowed(true);
                criteria.setPowerRequirement(Criteria.POWER_LOW);
                // Passing true limits the choice to enabled providers, so null means none is
                // usable.
                String provider = lm.getBestProvider(criteria, true);
                if (provider != null && !"".equals(provider)) {
                    Location location = lm.getLastKnownLocation(provider);
                    if (location != null) {
                        double lat = location.getLatitude();
                        double lon = location.getLongitude();
                        Constants.Lon = lon;
                        Constants.Lat = lat;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 方法描述：getTabItemView方法
     *
     * @return -
     */
    private View getTabItemView(int index) {
        // Inflated without a parent, so the indicator's layout parameters come from the tab widget
        // it is added to.
        View view = layoutInflater.inflate(R.layout.tab_content, null);
        LinearLayout tabLay = (LinearLayout) view.findViewById(R.id.tab_lay);
        ImageView imageView = (ImageView) view.findViewById(R.id.tab_icon);
        TextView textView = (TextView) view.findViewById(R.id.tab_text);
        imageView.setImageResource(mImageViewArray[index]);
        textView.setText(mTextViewArray[index]);
        tabLay.setTag(mImageViewArray[index]);
        return view;
    }

    /**
     * Called when the bind request fails; the failure screen gets the last bind state and the
     * message in its 'code' extra.
     */
    @Override
    public void onError(String msg) {
        ToastUtils.MyToast(getString(R.string.add_addfaiue));
        Intent intent = new Intent(new Intent(this, AddDeviceOtherFailedActivity.class));
        intent.putExtra("code", "bindState code:" + bindState + "code:" + 404 + msg);
        startActivity(intent);
    }

    @Override
    public void OnRequestToBindDevice(String data, int length) {

        if (isSDKETSCallBack) {
            isSDKETSCallBack = false;
            // Created lazily here; goRestHttp and onSucc rely on it being set by this point.
            if (addDevHelper == null) addDevHelper = new AddDevHelper(this);
            addDevHelper.sendSDKCallBack(data);
            Gson gson = new Gson();
            BindDevBeean bindDevBeean = gson.fromJson(data, BindDevBeean.class);
            if (bindDevBeean != null && bindDevBeean.getDeviceSn() != null && !"".equals(bindDevBeean.getDeviceSn())) {
                // Kept in fields because onSucc, onError and MyHandler read them after the request
                // finishes.
                deviceSn = bindDevBeean.getDeviceSn();
                bindState = bindDevBeean.getBindState();
                if (bindState == 0) {
                    goRestHttp(bindDevBeean);
                } else {
                    switch (bindState) {
                        case 3000:
                            // 设备未被绑定，进行绑定
                            goRestHttp(bindDevBeean);
                            break;
                        case 3001:
                            // 设备已经被绑定
                            myHandler.sendEmptyMessage(2);
                            break;
                        case 3002:
                            // 设备已经被绑定到该用户
                            myHandler.sendEmptyMessage(3);
                            break;
                        default:
                            // 设备绑定失败
                            myHandler.sendEmptyMessage(4);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Stores the serial in Constants.sn and vn in a field, then submits the binding with the
     * current coordinates; if initLocation has not finished, whatever Constants.Lon and
     * Constants.Lat hold at that moment is sent.
     */
    private void goRestHttp(BindDevBeean bindDevBeean) {
        Constants.sn = deviceSn;
        vn = bindDevBeean.getVn();
        addDevHelper.addDeviceData(deviceSn, vn, Constants.Lon, Constants.Lat);
    }

    /**
     * Bind state shared by OnRequestToBindDevice, goRestHttp, onSucc, onError and MyHandler; each
     * processed bind request overwrites it.
     */
    private AddDevHelper addDevHelper;
    String deviceSn;
    String vn;
    int bindState;


    @Override
    public void onSucc(BaseBean result) {
        if (result != null) {
            int code = result.getCode();
            if (code == 2000) {
                // 绑定成功，跳入绑定成功界面
                Constants.sn = deviceSn;
                startActivity(new Intent(this, AddDeviceSucActivity.class));
                return;
            } else if (code == 5001) {
                startActivity(new Intent(this, AddDeviceExclamationActivity.class));
                return;
            } else if (code == 3000) {
                // 重新提交绑定
                if (addDevHelper != null)
                    addDevHelper.addDeviceData(deviceSn, vn, Constants.Lon, Constants.Lat);
                return;
            } else {
                Intent intent = new Intent(new Intent(this, AddDeviceOtherFailedActivity.class));
                intent.putExtra("code", "bindState code:" + bindState + "code:" + code);
                startActivity(intent);
                return;
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);

            if (savedInstanceState != null) {
                MNJni.Init();
                new Thread(() -> MNJni.Login(Constants.USER_ID, Constants.access_token, SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN), SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", "US"))).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Static with a weak reference so delayed messages do not keep a destroyed activity alive;
     * once the activity is collected, messages are ignored. Codes: 10 update check, 2 to 4 bind
     * outcomes, 50 push registration, 0 failure screen and 1 a centred toast.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<FrameActivity> mActivity;

        public MyHandler(FrameActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FrameActivity activity = mActivity.get();
            FrameActivity theActivity = mActivity.get();
            if (theActivity != null) {
                if (msg.what == 10) {
                    if (mActivity.get() != null && checkUpdateHelper != null) {
                        String version_name = null;
                        try {
                            // If the package lookup fails, version_name stays null and is still
                            // passed to checkUpdate.
                            version_name = theActivity.getPackageManager().getPackageInfo(theActivity.getPackageName(), 0).versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        checkUpdateHelper.checkUpdate(version_name);
                    }
                } else if (msg.what == 0) {
                    Intent intent = new Intent(new Intent(activity, AddDeviceOtherFailedActivity.class));
                    intent.putExtra("code", "bindString null");
                    theActivity.startActivity(intent);
                } else if (msg.what == 1) {
                    ToastUtils.MyToastCenter(activity.getString(R.string.bing_dev));

                } else if (msg.what == 2) {
                    theActivity.startActivity(new Intent(activity, AddDeviceExclamationActivity.class));
                } else if (msg.what == 3) {
                    // Copies the serial to Constants.sn before the success screen, as onSucc does
                    // for code 2000.
                    Constants.sn = theActivity.deviceSn;
                    theActivity.startActivity(new Intent(activity, AddDeviceSucActivity.class));

                } else if (msg.what == 4) {
                    Intent intent = new Intent(new Intent(activity, AddDeviceOtherFailedActivity.class));
                    intent.putExtra("code", "bindState code:" + theActivity.bindState);
                    theActivity.startActivity(intent);
                } else if (msg.what == 50) {
                    if (!Constants.registerPushSuc) new LoginHelper().rigisterPushBaidu(Constants.system_language, Constants.push_type);
                }
            }
        }
    }

    /**
     * Created with the instance, before onCreate, so onCreate and onResume can post to it.
     */
    private MyHandler myHandler = new MyHandler(this);

    /**
     * Returns the external storage root plus a slash when it is mounted, otherwise the data
     * directory plus a slash, or null if the chosen directory is null.
     */
    private String getFilePath() {
        String FilePath = null;
        String sdcardState = Environment.getExternalStorageState();
        if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {
            @SuppressWarnings("deprecation") File file = Environment.getExternalStorageDirectory();
            if (file == null) FilePath = null;
            else FilePath = Environment.getExternalStorageDirectory() + "/";
        } else {
            @SuppressWarnings("deprecation") File file1 = Environment.getDataDirectory();
            if (file1 == null) FilePath = null;
            else FilePath = Environment.getDataDirectory() + "/";
        }
        return FilePath;
    }

    /**
     * Builds every storage path in Constants from a base path and creates each missing directory.
     * A null base or "/data/" becomes the app's folder under /data/data, then the local_path
     * string and a slash are appended; with local_path "cam", images go to base + "cam/images/" +
     * app name + "/". Only the caches path comes from the app-specific external "Caches" folder
     * instead.
     */
    public void setFilePath(String FilePath) {
        if (FilePath == null || "/data/".equals(FilePath)) FilePath = "/data/data/" + this.getPackageName() + "/";
        FilePath += getString(R.string.local_path) + "/";
        Constants.CachesPath = this.getExternalFilesDir("Caches").getPath() + "/";
        Constants.ImagePath = FilePath + "images/" + getString(R.string.app_name) + "/";
        Constants.RecordPath = FilePath + "recordPath/" + getString(R.string.app_name) + "/";
        Constants.photosPath = FilePath + "photos/";
        Constants.cutoPicPath = FilePath + "cutoPicPath/";
        Constants.headPath = FilePath + "headPath/";
        Constants.preImage = FilePath + "preImage/";
        Constants.updateApk = FilePath + "updateApk/";

        // mkdirs also creates missing parent folders, so the nested image and record paths need no
        // separate steps.
        File file = new File(Constants.updateApk);
        if (!file.exists()) {
            file.mkdirs();
        }
        File file1 = new File(Constants.preImage);
        if (!file1.exists()) {
            file1.mkdirs();
        }
        File file2 = new File(Constants.headPath);
        if (!file2.exists()) {
            file2.mkdirs();
        }
        File head_file = new File(Constants.cutoPicPath);
        if (!head_file.exists()) {
            head_file.mkdirs();
        }
        File fileDir = new File(Constants.photosPath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        File imageDir = new File(Constants.ImagePath);
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
        File cachesDir = new File(Constants.CachesPath);
        if (!cachesDir.exists()) {
            cachesDir.mkdirs();
        }
        File recordPath = new File(Constants.RecordPath);
        if (!recordPath.exists()) {
            recordPath.mkdirs();
        }
    }


    //返回
    long _lLastBack = 0;

    /**
     * Back needs two presses within 1500 ms to exit: a press at 10,000 ms stores the time and
     * shows the quit toast, a second at 11,200 ms (1,200 later) sets isDown and closes all
     * activities, while one at 12,000 ms would only restart the window. Back is always consumed;
     * other keys get default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.i("isDown", "FrameActivity onKeyDown");
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long cur = System.currentTimeMillis();
            if (cur - _lLastBack < 1500) { //两次返回间隔小于1500毫秒
                BaseApplication.isDown = true;
                BaseApplication.getInstance().mCropActivityStack.AppExit();
            } else {
                _lLastBack = cur;
                ToastUtils.MyToastBottom(getResources().getString(R.string.quit));
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.i("isDown", "FrameActivity onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.i("isDown", "FrameActivity onStop");
    }

    /**
     * Destroying this screen ends the app: unless the double back press already did it (isDown
     * set), all tracked activities are closed here, then isDown is reset. The update helper is
     * torn down in every case, but the static fields are cleared only if they still belong to this
     * instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.i("isDown", "FrameActivity onDestroy");
        EventBus.getDefault().unregister(this);
        if (!BaseApplication.isDown) {
            BaseApplication.getInstance().mCropActivityStack.AppExit();
        }
        BaseApplication.isDown = false;
        ToastUtils.onDestory();
        if (notificationTools != null) notificationTools = null;
        if (checkUpdateHelper != null) checkUpdateHelper.onDestory();
        if (Instance == this) {
            Instance = null;
            checkUpdateHelper = null;
        }
    }

    /**
     * Handles a doorbell wake-up from ETS. Data missing alarmId, alarmTime or deviceSn is ignored
     * before parsing; only type 1 opens RingActivity, passing a RingPushBean with device type "2"
     * and empty title and content as JSON under "customContentString".
     */
    @Override
    public void OnCallOut(String data, int length) {
        LogUtil.i(TAG, "=== 唤醒门铃 ETS ===" + data);
        if (!data.contains("alarmId") || !data.contains("alarmTime") || !data.contains("deviceSn")) return;
        RingEtsResponse ringEtsResponse = new Gson().fromJson(data, RingEtsResponse.class);
        if (ringEtsResponse.getType() == 1) {
            RingPushBean ringPushBean = new RingPushBean();
            ringPushBean.setTitle("");
            ringPushBean.setContent("");
            ringPushBean.setDeviceType("2");
            ringPushBean.setDeviceSn(ringEtsResponse.getDeviceSn());
            ringPushBean.setAlarmId(ringEtsResponse.getAlarmId());
            ringPushBean.setAlarmTime(ringEtsResponse.getAlarmTime());
            Intent intent = new Intent(getApplicationContext(), RingActivity.class);
            intent.putExtra("title", "");
            intent.putExtra("description", "");
            intent.putExtra("customContentString", new Gson().toJson(ringPushBean));
            intent.putExtra("alarmTime", ringEtsResponse.getAlarmTime());
            // NEW_TASK is required because the start goes through the application context rather
            // than this activity; EXCLUDE_FROM_RECENTS keeps the ring screen out of the recents
            // list.
            intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);
        }
    }

    /**
     * Set when an update is offered and cleared on error; onUploadOk downloads only while it and
     * its app info are present.
     */
    private UpdateAppBean mUpdateAppBean;

    @Override
    public void callbackOnSucc(UpdateAppBean updateAppBean) {
        if (updateAppBean != null) {
            if (updateAppBean.getApp() != null) {
                mUpdateAppBean = updateAppBean;
                notificationTools = new NotificationTools(this);
                upDateTipDialog = new UpDateTipDialog(this).builder().setOnUpDateClickListener(this);
                upDateTipDialog.setVersionName(updateAppBean.getApp().getForce_version());
                upDateTipDialog.setLogInfo(updateAppBean.getApp().getDesc());
                upDateTipDialog.show();
            }
        }
    }

    @Override
    public void callbackError(String msg) {
        mUpdateAppBean = null;
    }

    /**
     * Dismissing the update dialog takes no action and leaves mUpdateAppBean set.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onUploadOk() {
        if (mUpdateAppBean != null) {
            if (mUpdateAppBean.getApp() != null) {
                ToastUtils.MyToastC(getString(R.string.downloading_background));
                notificationTools.showSysProgressNotify(getString(R.string.ready_to_download), 0);
                String fileName = getString(R.string.app_name) + mUpdateAppBean.getApp().getForce_version() + ".apk";
                // Cleared in onDownloadSuccess after installApk is called, or in onDownloadFailed.
                Constants.isUpdateApk = true;
                OkHttpUtils.getInstance().download(mUpdateAppBean.getApp().getUrl(), Constants.updateApk, fileName, new OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        notificationTools.cacelNotify();
                        installApk(file);
                        Constants.isUpdateApk = false;
                    }

                    @Override
                    public void onDownloading(int num) {
                        // num is passed straight through as the progress value of the system
                        // notification.
                        notificationTools.showSysProgressNotify(getString(R.string.st_download_data2), num);
                    }

                    @Override
                    public void onDownloadFailed() {
                        notificationTools.cacelNotify();
                        Constants.isUpdateApk = false;
                    }
                });
            }
        }
    }

    // 安装apk
    public void installApk(File file) {
        if (file.exists()) {
            if (!hasSameSigner(file)) {
                file.delete();
                return;
            }
            SharedPreferences sharedPreferences = BaseApplication.getInstance().getSharedPreferences("Info_Login", 0);
            sharedPreferences.edit().clear().apply();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            LogUtil.i("UserInfoHelper", "file://" + file.toString());
            // The installer gets a plain file URI with the package archive MIME type.
            intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
            startActivity(intent);
        }
    }

    // 校验安装包签名与当前应用一致
    @SuppressWarnings("deprecation")
    private boolean hasSameSigner(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            PackageInfo ownInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                    || ownInfo == null || ownInfo.signatures == null || ownInfo.signatures.length == 0) {
                return false;
            }
            return new HashSet<>(Arrays.asList(archiveInfo.signatures)).equals(new HashSet<>(Arrays.asList(ownInfo.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
