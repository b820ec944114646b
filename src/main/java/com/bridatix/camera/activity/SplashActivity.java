/*
 * Runs the launch screen: it obtains storage and location permissions, picks a push channel, then
 * decides where the user goes next. Once permissions are granted, message 10 on the weakly
 * referencing handler starts routing 300 ms later. On first launch the guide opens. Otherwise the
 * server area is fetched if none is saved, and a sign-in request is posted when saved credentials
 * and auto-login settings allow. Message 11 is an 8301 ms timeout that cancels the request and
 * opens login, and the isLogin flag makes whichever outcome comes first the only one that
 * navigates.
 */
package com.bridatix.camera.activity;

import RENVERA.MNJni;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.FrameActivity;
import com.bridatix.camera.HomeActivity;
import com.bridatix.camera.HomeDoorActivity;
import com.bridatix.camera.R;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.bean.DomainBean;
import com.bridatix.camera.models.login.LoginBeanInfo;
import com.bridatix.camera.modules.ring.RingPlayTaskActivity;
import com.bridatix.camera.presenter.DomainHelper;
import com.bridatix.camera.presenter.LoginHelper;
import com.bridatix.camera.presenter.viewinface.DomainView;
import com.bridatix.camera.push.FirebaseTokenIdService;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.DeviceBrandUtil;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.utils.StatusBarUtil;
import com.bridatix.camera.widget.PermissionUtil;
import com.bridatix.camera.widget.RuleAlertDialog;
import com.bridatix.camera.widget.RuleButAlertDialog;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.yanzhenjie.permission.AndPermission;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

//启动app页面
public class SplashActivity extends Activity {
    /**
     * Bound by the generated view binder in onCreate; used only to pad the layout below the
     * translucent status bar.
     */
    @Bind(R.id.activity_splash)
    RelativeLayout activitySplash;
    /**
     * Created with the activity so messages 10 and 11 can be posted; it holds the activity weakly
     * and also receives the domain lookup callbacks.
     */
    private MyHandler myHandler = new MyHandler(this);
    /**
     * Saved login name and password, read in initData with empty-string defaults; both must be
     * non-empty for automatic sign-in.
     */
    private String user, pwd;
    /**
     * True until the guide has been shown once; read in initPushType with a default of true.
     */
    private boolean isFirst;
    /**
     * Set when the launching intent carries FromRingActivity=yes, so both navigation paths lead
     * back into the ring screen flow.
     */
    private boolean isFromRingActivity = false;

    private DomainHelper domainHelper;
    private LoginHelper loginHelper;

    /**
     * Used as both the preference file name and the key for the first-launch flag.
     */
    public static final String SHARE_PATH = "isFirst";
    public static final String SETFILE = "Info_Set";
    private static String USERINFO = "Info_Login";
    /**
     * Keeps onResume from starting the permission flow twice; getPermission sets it, and the
     * go-to-settings button clears it so the check runs again on return.
     */
    boolean hadLifeCycle = false;
    /**
     * Becomes true once the launch flow has started; only then do onPause and onResume touch
     * timeout message 11.
     */
    boolean isWanton = false;
    /**
     * Copy of PermissionGroup used to build the explanation text; it is cleared first so repeated
     * resumes do not append duplicates.
     */
    List<String> reqPers = new ArrayList<>();
    /**
     * The four runtime permissions requested together; only the granted callback continues the
     * launch flow.
     */
    public final String[] PermissionGroup = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From KitKat the status bar is made translucent, which is why setPaddingSmart later pads
        // the root layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // When the app is launched again while its task already exists, this extra splash instance
        // closes at once without setting a content view or starting the flow.
        if (!isTaskRoot()) {
            finish();
        } else {
            setContentView(R.layout.activity_splash);
            ButterKnife.bind(this);
            StatusBarUtil.darkMode(this);
            StatusBarUtil.setPaddingSmart(this, activitySplash);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isWanton) {
            myHandler.removeMessages(11);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ruleDlg != null) {
            ruleDlg.setDis();
        }
        if (myHandler != null) {
            myHandler = null;
        }
        if (domainHelper != null) {
            domainHelper.onDestory();
        }
        DeviceBrandUtil.destroyContext();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms the timeout dropped in onPause for the time left in the window.
        if (isWanton) {
            // Example: paused at 3000 ms and resumed at 5000 ms after firstTime gives a delay of
            // 8301 - 5000 = 3301 ms; once past the window the delay clamps to 0 and the timeout
            // fires at once.
            myHandler.removeMessages(11);
            myHandler.sendEmptyMessageDelayed(11, Math.max(0, 8301 - (System.currentTimeMillis() - firstTime)));
        }
        if (!hadLifeCycle) {
            reqPers.clear();
            for (String per : PermissionGroup) {
                reqPers.add(per);
            }
            // From Marshmallow permissions are requested at runtime; below it they are granted at
            // install, so the flow continues directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The explanation dialog is shown only while this stored flag is unset;
                // getPermission writes it to true.
                boFristGetPermission = SharedPreferUtils.read_bool("SolashActivity", "fristGetPermission");
                if (!boFristGetPermission) {
                    // Prevents stacking a second dialog if onResume runs again while one is
                    // showing.
                    if (ruleDlg == null) {
                        ruleDlg = new RuleButAlertDialog(this).builder().setCancelable(false)
                                .setTitle(getString(R.string.request_for_access))
                                .setMsg(getString(R.string.order_better_service) + getString(R.string.app_name) + getString(R.string.order_better_service_permissions) + "\r\n" + PermissionUtil.transformText(this, reqPers))
                                .setPositiveButton(getString(R.string.authorize_now), view -> {
                                    getPermission();
                                    // Dropped once the request has started, so onDestroy has no
                                    // dialog left to dismiss.
                                    ruleDlg = null;
                                });
                        ruleDlg.show();
                    }
                } else {
                    getPermission();
                }
            } else {
                hadLifeCycle = true;
                hadAppPermissions();
            }
        }
    }

    boolean boFristGetPermission;
    RuleButAlertDialog ruleDlg;

    /**
     * hadLifeCycle is set first so the resume that follows the system permission prompt does not
     * start another request.
     */
    public void getPermission() {
        hadLifeCycle = true;

        // Records that the first request has happened, so later launches skip the explanation
        // dialog.
        if (!boFristGetPermission) {
            SharedPreferUtils.write_bool("SolashActivity", "fristGetPermission", true);
        }

        AndPermission.with(this)
                .runtime()
                .permission(PermissionGroup)
                .onGranted(permissions -> {
                    hadAppPermissions();
                })
                        .onDenied(permissions -> {
                            // Both lists are emptied before sorting, so results from an earlier
                            // denial do not linger.
                            if (PermissionUtil.refusedPers.size() > 0) {
                                PermissionUtil.refusedPers.clear();
                            }
                            if (PermissionUtil.caterPers.size() > 0) {
                                PermissionUtil.caterPers.clear();
                            }
                            // Each denied permission goes to refusedPers if the user chose never
                            // to be asked again, otherwise to caterPers.
                            for (String per : permissions) {
                                if (AndPermission.hasAlwaysDeniedPermission(this, per)) {
                                    PermissionUtil.refusedPers.add(per);
                                } else {
                                    PermissionUtil.caterPers.add(per);
                                }
                            }
                            // Permissions that can still be asked take priority, with a dialog
                            // that retries or finishes the activity; only when every denial is
                            // permanent does the second dialog send the user to the settings
                            // screen.
                            if (PermissionUtil.caterPers.size() > 0) {
                                new RuleAlertDialog(this).builder().setCancelable(false).setTitle(null).setMsg(getString(R.string.order_better_service) + getString(R.string.app_name) + getString(R.string.order_better_service_permissions) + "\r\n" + PermissionUtil.transformText(this, PermissionUtil.caterPers)).setPositiveButton(getString(R.string.authorize_now), view -> getPermission()).setNegativeButton(getString(R.string.next_time_say), view -> finish()).show();
                            } else if (PermissionUtil.refusedPers.size() > 0) {
                                new RuleAlertDialog(this).builder().setCancelable(false).setTitle(null).setMsg(getString(R.string.permission_refused_tip1) + getString(R.string.app_name) + getString(R.string.permission_refused_tip2) + "\r\n" + PermissionUtil.transformText(this, PermissionUtil.refusedPers)).setPositiveButton(getString(R.string.go_to_settings), view -> {
                                    PermissionUtil.toPermissionSetting(this);
                                    // Lets onResume run the permission flow again when the user
                                    // comes back from settings.
                                    hadLifeCycle = false;
                                }).setNegativeButton(getString(R.string.next_time_say), view -> finish()).show();
                            }
                        }).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void hadAppPermissions() {
        // The push_type string resource decides whether FCM is used; any value other than "1"
        // leaves the choice to the device brand in initPushType.
        if ("1".equals(getString(R.string.push_type))) {
            //使用FCM推送
            Constants.push_type = 1;
            Constants.opGcm = true;
        } else {
            //不使用FCM推送
            Constants.opGcm = false;
        }
        // initData sets firstTime, which the 8-second checks and the resume re-arm measure
        // against.
        runOnUiThread(() -> {
            isWanton = true;
            initData();
            initPushType();
        });
        // Message 10 starts routing after 300 ms; message 11 is the overall timeout at 8301 ms,
        // just after the 8000 ms limit used by goHomeActivity and the request error path.
        myHandler.sendEmptyMessageDelayed(10, 300);
        myHandler.sendEmptyMessageDelayed(11, 8301);
    }

    /**
     * Sets Constants.push_type, which is sent with the push registration after sign-in: 1 for FCM
     * or unmatched brands, 4 and 3 for the two brand-specific services.
     */
    private void initPushType() {
        isFirst = SharedPreferUtils.getBoolean(SHARE_PATH, SHARE_PATH, true);
        if (Constants.opGcm) {//这是谷歌推送
            Constants.push_type = 1;
        } else {
            //根据手机品牌使用推送
            int pushType = DeviceBrandUtil.getPushType(this);
            if (pushType == 4) {//这是华为推送
                Constants.push_type = 4;
                BaseApplication.getInstance().HuaWeiInit();
                // Reuses a token saved under the current user id, or an empty string if none was
                // stored.
                Constants.CHANNALID = SharedPreferUtils.read("huawei_token_file", Constants.USER_ID + "token", "");
                // Both result handlers are empty, so connection and token results are not acted on
                // here.
                HMSAgent.connect(this, new ConnectHandler() {
                    @Override
                    public void onConnect(int i) {

                    }
                });
                HMSAgent.Push.getToken(new GetTokenHandler() {
                    @Override
                    public void onResult(int i) {
                    }
                });
            } else if (pushType == 3) {//这是小米推送
                Constants.push_type = 3;
                // Registration is skipped when BaseApplication.shouldInit returns false.
                if (BaseApplication.getInstance().shouldInit()) {
                    MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
                }
            } else {//其他品牌
                Constants.push_type = 1;
            }
        }
    }

    private void initData() {
        getLan();
        // Only slot 0 of the saved accounts is used for automatic sign-in.
        user = SharedPreferUtils.read(USERINFO, "user0", "");
        pwd = SharedPreferUtils.read(USERINFO, "pwd0", "");
        if ("yes".equals(getIntent().getStringExtra("FromRingActivity"))) {
            isFromRingActivity = true;
        }
        // Start of the launch window; goHomeActivity, the request error path and the onResume
        // re-arm all measure elapsed time from here.
        firstTime = System.currentTimeMillis();
    }

    private void getLan() {
        // Only the language is compared, so any Chinese locale, e.g. zh-TW, maps to zh_CN, and
        // every other language maps to en_US.
        if (Locale.getDefault().getLanguage().equals("zh")) {
            //语言是中文
            Constants.system_language = "zh_CN";
        } else {
            Constants.system_language = "en_US";
        }
        SharedPreferUtils.write(USERINFO, "system_language", Constants.system_language);
    }

    /*显示引导页*/
    protected void openGuideActivity() {
        // Finishing removes the splash from the back stack, so pressing back in the guide does not
        // return here.
        startActivity(new Intent(SplashActivity.this, GuideActivity.class));
        finish();
    }

    long firstTime;

    /**
     * One-shot navigation guard: the first of goHomeActivity, goLogin or the timeout to act clears
     * it, and every later attempt does nothing.
     */
    boolean isLogin = true;

    /**
     * Posts the saved credentials as JSON to the sign-in endpoint; the request is tagged with the
     * activity so timeout message 11 can cancel it by tag.
     */
    private void okHttpRequest(final String user, final String pwd) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("app_key", "YOUR_APP_KEY");
        jsonObject.put("app_secret", "YOUR_APP_SECRET");
        jsonObject.put("username", user);
        jsonObject.put("password", pwd);
        jsonObject.put("app_type", "Android");
        OkHttpUtils.postString()
                .mediaType(ServerApi.jsonType)
                .url(ServerApi.userSignin)
                .content(jsonObject.toJSONString())
                .tag(this)
                .build()
                .execute(new GenericsCallback<LoginBeanInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.i("Splash", "err" + e.getMessage());
                        long endTime = System.currentTimeMillis();
                        // Within 8000 ms an error opens login at once with netok; a later error is
                        // ignored and the timeout routes with poor instead, e.g. an error at 8100
                        // ms waits about 201 ms for message 11.
                        if (endTime - firstTime <= 8000) {
                            goLogin("netok");
                        }
                    }

                    @Override
                    public void onResponse(LoginBeanInfo response, int id) {
                        // A null response does nothing, leaving the timeout to decide.
                        if (null != response) {
                            switch (response.getCode()) {
                                case 2000://登录成功
                                    String token = response.getAccess_token();
                                    // A missing token is stored as an empty string, so Constants
                                    // and preferences never hold null here.
                                    if (token == null) token = "";
                                    String userId = response.getUser_id();
                                    Constants.access_token = token;
                                    Constants.USER_ID = userId;
                                    Constants.userid = userId;
                                    // The native login runs off the main thread with the saved
                                    // area domain and code, defaulting to Constants.SEVERDOMAIN
                                    // and US when nothing is stored.
                                    new Thread(() -> {
                                        String counyty = SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN);
                                        String code = SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", "US");
                                        MNJni.Login(Constants.USER_ID, Constants.access_token, counyty, code);
                                        LogUtil.i("rigisterPushBaidu", (SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN) + ";;" + SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", "US")));
                                    }).start();
                                    SharedPreferUtils.write(USERINFO, "access_token", token);
                                    SharedPreferUtils.write(USERINFO, "user_id", userId);
                                    // The user id is written under both user_id and USER_ID in the
                                    // same Info_Login file.
                                    SharedPreferUtils.write("Info_Login", "USER_ID", userId);

                                    Constants.userName = SharedPreferUtils.read(USERINFO, "user0", "");
                                    // With FCM the channel id is replaced by the current FCM token
                                    // before push registration.
                                    if (Constants.opGcm) {
                                        Constants.push_type = 1;
                                        Constants.CHANNALID = FirebaseTokenIdService.getFcmToken();
                                    }
                                    // Push registration uses the language from getLan and the type
                                    // from initPushType; navigation follows immediately without
                                    // waiting for it.
                                    loginHelper.rigisterPushBaidu(Constants.system_language, Constants.push_type);
                                    goHomeActivity();
                                    LogUtil.i("DomainHelper", "HOST" + ServerApi.HOST);
                                    break;
                                // Any other result code is treated as a failed sign-in.
                                default:
                                    goLogin("netok");
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Navigates after a successful sign-in, but only within 8000 ms of firstTime; a later success
     * leaves routing to the timeout, which opens login.
     */
    private void goHomeActivity() {
        if (isLogin) {
            long endTime = System.currentTimeMillis();
            if (endTime - firstTime <= 8000) {
                isLogin = false;
                // Values stored under the tui file pick the home screen: 1 opens HomeActivity, 2
                // opens HomeDoorActivity, and anything else, including the empty default, opens
                // FrameActivity.
                String pushclick = SharedPreferUtils.read("tui", "pushclick", "");
                // A launch from the ring screen goes back there, with the device_info extra passed
                // through.
                if (isFromRingActivity) {
                    Intent intent = new Intent(this, RingPlayTaskActivity.class);
                    DevListsBean.DevicesBean deviceinfo = (DevListsBean.DevicesBean) getIntent().getSerializableExtra("device_info");
                    intent.putExtra("device_info", deviceinfo);
                    intent.putExtra("FromRingActivity", "yes");
                    startActivity(intent);
                } else {
                    if (pushclick.equals("1")) {
                        Intent intent = new Intent(this, HomeActivity.class);
                        startActivity(intent);
                    } else if (pushclick.equals("2")) {
                        Intent intent = new Intent(this, HomeDoorActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, FrameActivity.class);
                        startActivity(intent);
                    }
                }
                finish();
            }
        }
    }

    /**
     * Opens the login screen, passing ret as netispoor: netok for ordinary failures and poor when
     * the timeout fired.
     */
    private void goLogin(String ret) {
        if (isLogin) {
            isLogin = false;
            Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
            intent.putExtra("netispoor", ret);
            if (isFromRingActivity) {
                intent.putExtra("FromRingActivity", "yes");
            }
            startActivity(intent);
            finish();
        }
    }

    /**
     * Static, so it does not keep the activity alive; every access goes through the weak
     * reference, and it also acts as the DomainView for DomainHelper.
     */
    private static class MyHandler extends Handler implements DomainView {
        private final WeakReference<SplashActivity> mActivity;

        public MyHandler(SplashActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity has been collected are dropped.
            if (mActivity.get() == null) {
                return;
            }
            switch (msg.what) {
                case 10://延迟执行
                    // The flag is cleared before the guide opens, so the next launch goes straight
                    // to the sign-in path.
                    if (mActivity.get().isFirst) {
                        SharedPreferUtils.write_bool(SHARE_PATH, SHARE_PATH, false);
                        mActivity.get().openGuideActivity();
                    } else {
                        String counyty = SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", "");
                        // With no saved area the server domain is fetched first, and onDomainSucc
                        // or onDomainError continues the flow.
                        if ("".equals(counyty)) {
                            mActivity.get().domainHelper = new DomainHelper(this);
                            mActivity.get().domainHelper.getDomain();
                            LogUtil.i(Constants.LOGINFILENAME, "0000");
                        } else {
                            LogUtil.i(Constants.LOGINFILENAME, "1111");
                            initPage();
                        }
                    }
                    break;
                case 11:
                    // Only if nothing has navigated yet: requests tagged with the activity are
                    // cancelled and login opens with poor.
                    if (mActivity.get().isLogin) {
                        OkHttpUtils.getInstance().cancelTag(mActivity.get());
                        mActivity.get().goLogin("poor");
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onDomainSucc(DomainBean domainBean) {
            // The domain and area code saved here are what the native login in okHttpRequest later
            // reads; ServerApi.setHost is called after they are stored.
            if (domainBean != null) {
                DomainBean.AreaBean data = domainBean.getArea();
                String domain = data.getDomain();
                String area_code = data.getNc();
                SharedPreferUtils.write(Constants.LOGINFILENAME, "logincounty", domain);
                SharedPreferUtils.write(Constants.LOGINFILENAME, "logincode", area_code);
                SharedPreferUtils.write(Constants.LOGINFILENAME, "logincnname", data.getCn_name());
                SharedPreferUtils.write(Constants.LOGINFILENAME, "loginenname", data.getEn_name());
                ServerApi.setHost();
            }
            // initPage runs even for a null bean, using whatever area was stored before.
            initPage();
        }

        @Override
        public void onDomainError(String error_msg) {
            if (mActivity.get() != null) {
                mActivity.get().goLogin("netok");
            }
        }

        /**
         * Auto sign-in needs both the saved user and password to be non-empty and none of the
         * bcmm, zddl and zddlExit settings set to off; otherwise login opens with netok.
         */
        private void initPage() {
            if (!mActivity.get().user.equals("") && !mActivity.get().pwd.equals("")) {
                String showNet = SharedPreferUtils.read(SETFILE, "bcmm", "");
                String zddl = SharedPreferUtils.read(SETFILE, "zddl", "");
                String zddlExit = SharedPreferUtils.read(SETFILE, "zddlExit", "");
                //判断自动登录选项
                if ("off".equals(showNet) || "off".equals(zddl) || "off".equals(zddlExit)) {
                    mActivity.get().goLogin("netok");
                } else {
                    // The helper must exist before the request, because the success callback uses
                    // it to register push.
                    mActivity.get().loginHelper = new LoginHelper();
                    mActivity.get().okHttpRequest(mActivity.get().user, mActivity.get().pwd);
                }
            } else {
                mActivity.get().goLogin("netok");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the user cannot leave the splash while the flow runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
