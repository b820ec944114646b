/*
 * Shows and edits the signed-in user's profile screen: nickname, email, phone, avatar, two locally
 * stored on/off switches, an alarm-push switch and the image cache size. Profile values come from
 * SharedPreferences keyed by Constants.USER_ID, and on the first resume they are overridden by
 * values passed in the launching intent. Picking a new avatar through the embedded picture
 * fragment loads it locally, uploads it with OkHttp and stores its path on success. Clicks are
 * routed through one onClick switch to edit screens, the cache-clear dialog, the switch toggles or
 * the bottom logout dialog. Confirming logout unregisters the push token, signs out through
 * SdkLogin and, once that succeeds, finishes every activity and opens the login screen.
 */
package com.bridatix.camera.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.FrameActivity;
import com.bridatix.camera.R;
import com.bridatix.camera.SdkLogin;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.models.pushconfig.UserPushconfigBean;
import com.bridatix.camera.presenter.SignoutHelper;
import com.bridatix.camera.presenter.viewinface.UserPushconfigView;
import com.bridatix.camera.utils.BitmapUtils;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.FileUtil;
import com.bridatix.camera.utils.GlideUtil;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.views.IntentWrapper;
import com.bridatix.camera.widget.RuleAlertDialog;
import com.bridatix.camera.widget.cropphoto.basic.BaseSelectPictureFragment;
import com.bridatix.camera.widget.progress.ZProgressHUD;
import com.manniu.okhttp.JsonGenericsSerializator;
import com.manniu.okhttp.OkHttpUtils;
import com.manniu.okhttp.callback.GenericsCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import okhttp3.Call;

/**
 * Acts as the push-config view callback target and as the listener that Glide's disk-cache clear
 * reports back to.
 */
public class InfoActivity extends BaseActivity implements UserPushconfigView,
        GlideUtil.OnClearCacheDiskBack {
    private final String TAG = InfoActivity.class.getSimpleName();
    /**
     * Preference file for the screen's switch states. It holds the keys "zddl", "bcmm" and
     * "zddlExit".
     */
    public static final String SETINFO = "Info_Set";
    private LogoutDilog logoutdilog;
    /**
     * Only assigned here, so goEdit always sends an empty "userId" extra.
     */
    String _UserId = "";
    @Bind(R.id.set_name)
    TextView setName;
    @Bind(R.id.info_name)
    RelativeLayout infoName;
    @Bind(R.id.set_email)
    TextView setEmail;
    @Bind(R.id.info_gogo)
    ImageView infoGogo;
    @Bind(R.id.info_email)
    RelativeLayout infoEmail;
    @Bind(R.id.set_phone)
    TextView setPhone;
    @Bind(R.id.zddl_switch)
    ImageView zddlSwitch;
    @Bind(R.id.bcmm_switch)
    ImageView bcmmSwitch;
    @Bind(R.id.textView3)
    TextView textView3;
    @Bind(R.id.edit_pwd)
    LinearLayout editPwd;
    @Bind(R.id.activity_info)
    LinearLayout activityInfo;
    @Bind(R.id.me_name)
    TextView meName;
    @Bind(R.id.me_email)
    TextView meEmail;
    @Bind(R.id.me_number)
    TextView meNumber;
    @Bind(R.id.alarmPush_switch)
    ImageView alarmPushSwitch;
    @Bind(R.id.phone_lay)
    RelativeLayout phoneLay;
    @Bind(R.id.clean_glide)
    TextView cleanGlide;
    @Bind(R.id.progress_image)
    ProgressBar progressImage;
    @Bind(R.id.textView4)
    TextView textView4;
    @Bind(R.id.clean_glide_lay)
    LinearLayout cleanGlideLay;
    @Bind(R.id.base_selsetPicture_bailment)
    FrameLayout baseSelsetPictureBailment;
    @Bind(R.id.iv_getload)
    CircleImageView ivGetload;
    @Bind(R.id.myhead_photo_upload)
    RelativeLayout myheadPhotoUpload;
    @Bind(R.id.auto_active_lay)
    RelativeLayout autoActiveLay;
    @Bind(R.id.auto_active)
    TextView autoActive;
    @Bind(R.id.auto_active_set)
    TextView autoActiveSet;
    @Bind(R.id.info_quit)
    Button infoQuit;
    /**
     * Scratch copy of the switch tag read by reKeep and recall before they toggle it.
     */
    String tag;
    /**
     * Progress indicator shown while logout is in progress. It is dismissed in onSdklogoutSuc.
     */
    private ZProgressHUD dialog;
    private SignoutHelper signoutHelper;
    /**
     * Stored phone number, filled by getEditInfoData. An empty value hides the phone row and
     * blocks opening the email-binding screen.
     */
    String phone;

    private BaseSelectPictureFragment baseSelectPicture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_info);
        setTvTitle(getString(R.string.personal_information));
        // The fragment must be attached before readSetInfo and the other setup steps, because
        // avatar clicks call into baseSelectPicture.
        initPhotoFragment();
        // progressHUD must be assigned before any upload or push-config callback can arrive, since
        // the push-config callbacks dereference it unguarded.
        dialog = ZProgressHUD.getInstance(this);
        readSetInfo();
        getEditInfoData();
        initCleanDialog();
        signoutHelper = new SignoutHelper();
        progressHUD = ZProgressHUD.getInstance(this);
        progressHUD.setMessage(getString(R.string.task_load));
    }

    /**
     * Replaces the container's content with a fresh picture-select fragment tagged with its own
     * name. commitAllowingStateLoss lets the commit go through even after state has been saved.
     */
    private void initPhotoFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        baseSelectPicture = BaseSelectPictureFragment.newInstance();
        transaction.replace(R.id.base_selsetPicture_bailment,
                baseSelectPicture, baseSelectPicture.getFragmentName());
        transaction.commitAllowingStateLoss();

        // On each selection the new avatar is shown right away from the local path, before the
        // upload result is known.
        baseSelectPicture.setPicSelectedListener((fileUri, bitmap, imagePath) -> {
            GlideUtil.getInstance().loadHeadView(InfoActivity.this, ivGetload, imagePath);
            uploadPhoto(bitmap, imagePath);
        });
    }

    /**
     * Sends the chosen image as a multipart field named "img" along with the access token, and
     * shows progressHUD until a callback arrives. The bitmap argument is not used. Any exception
     * thrown while building the request is only printed.
     */
    private void uploadPhoto(Bitmap bitmap, final String filepath) {
        try {
            File photofile;
            photofile = new File(filepath);
            if (photofile == null) {
                ToastUtils.MyToast(getString(R.string.task_gotfailed));
            } else {
                progressHUD.setMessage(getString(R.string.uploading));
                progressHUD.show();
                OkHttpUtils.post()
                        .url(ServerApi.AVATAR_UPLODA_URL)
                        .addFile("img", "", photofile)
                        .addParams("app_key", "YOUR_APP_KEY")
                        .addParams("app_secret", "YOUR_APP_SECRET")
                        .addParams("access_token", Constants.access_token)
                        .build()
                        .execute(new GenericsCallback<String>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                if (progressHUD != null && progressHUD.isShowing())
                                    progressHUD.dismiss();
                                ToastUtils.MyToast(getResources().getString(R.string.net_err));
                                // On network failure the local image at filepath is passed to
                                // BitmapUtils.clearCache. The stored head-image path is left
                                // unchanged.
                                BitmapUtils.clearCache(filepath);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                if (progressHUD != null && progressHUD.isShowing())
                                    progressHUD.dismiss();
                                LogUtil.i("BitmapUtils", "succ" + response);
                                // Only a successful response persists the new path. Result code
                                // 2000 tells the caller the avatar changed.
                                upDateUserInfo(filepath);
                                setResult(2000);
                                ToastUtils.MyToast(getResources().getString(R.string.SUCCESS_UPLOAD));

                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Writes the same path under two keys, one prefixed by the user id and one by the user name,
     * so lookups by either find it. It also updates the in-memory copy in Constants.userHeadImg.
     */
    private void upDateUserInfo(String filepath) {
        SharedPreferUtils.write("Info_Login", Constants.USER_ID + "head_image", filepath);
        SharedPreferUtils.write("Info_Login", Constants.userName + "head_image", filepath);
        Constants.userHeadImg = filepath;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Adds Glide's cache size to the size of the app's own cache folder, both in bytes.
        long size = GlideUtil.getInstance().getCacherSize(InfoActivity.this);
        long sizeCaches = GlideUtil.getInstance().getFolderSize(new File(Constants.CachesPath));

        // The division is done on floats, so 5,767,168 bytes (5.5 MiB) shows as "5.5MB".
        float sizeM = (size + sizeCaches) / 1024f / 1024f;
        cleanGlide.setText(sizeM + "MB");
        // The intent extras are applied only on the first resume, so returning from a child screen
        // does not overwrite a nickname edited there.
        if (isFristLoad) {
            isFristLoad = false;
            readUserInfo();
        }
    }

    private boolean isFristLoad = true;

    @Override
    protected void onPause() {
        super.onPause();
        Constants.isAbout = false;
    }

    /**
     * A stored "on"/"off" value replaces each switch's view tag. When nothing is stored, the tag
     * set in the layout stays. setSwitch then draws each switch from its tag.
     */
    private void readSetInfo() {
        String readTag = SharedPreferUtils.read(SETINFO, "zddl", "");
        if (!TextUtils.isEmpty(readTag)) {
            zddlSwitch.setTag(readTag);
        }
        String bcmmTag = SharedPreferUtils.read(SETINFO, "bcmm", "");
        if (!TextUtils.isEmpty(bcmmTag)) {
            bcmmSwitch.setTag(bcmmTag);
        }
        setSwitch(zddlSwitch);
        setSwitch(bcmmSwitch);
    }

    /**
     * Any tag other than "on" or the empty string draws the off background. For example, "off" is
     * drawn off, while "on" and "" are both drawn on.
     */
    public void setSwitch(View v) {
        String value = v.getTag().toString();
        if (!"on".equals(value) && value != null && !"".equals(value)) {
            v.setBackgroundResource(R.mipmap.my_switch_off);
        } else {
            v.setBackgroundResource(R.mipmap.my_switch_on);
        }
    }

    /**
     * Runs after getEditInfoData, so a non-empty "nickname" extra replaces the stored nickname,
     * and an "imageurl" extra replaces the avatar.
     */
    private void readUserInfo() {
        String phone = SharedPreferUtils.read("Info_Login", Constants.USER_ID + "phone", "");
        if (!"".equals(phone)) {
            meNumber.setText(phone);
        }

        if (getIntent().getExtras() != null) {
            String stringName = getIntent().getExtras().getString("nickname");
            if (!TextUtils.isEmpty(stringName)) {
                meName.setText(stringName);
            }
        }

        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("imageurl") != null) {
                String imageUrl = getIntent().getExtras().getString("imageurl");
                GlideUtil.getInstance().loadHeadView(this, ivGetload, imageUrl);
            }
        }
    }

    /**
     * Empty stored email or nickname shows a placeholder string instead. An empty phone hides both
     * the phone row and infoGogo.
     */
    private void getEditInfoData() {
        String email = SharedPreferUtils.read("Info_Login", Constants.USER_ID + "email", "");
        if (email.equals("")) {
            meEmail.setText(getString(R.string.no_binding_email));
        } else {
            meEmail.setText(email);
        }
        String usernamenew = SharedPreferUtils.read("Info_Login", Constants.USER_ID + "nickname", "");
        if (usernamenew.equals("")) {
            meName.setText(getString(R.string.no_nickname_set));
        } else {
            meName.setText(usernamenew);
        }
        phone = SharedPreferUtils.read("Info_Login", Constants.USER_ID + "phone", "");
        if (phone.equals("")) {
            phoneLay.setVisibility(View.GONE);
            infoGogo.setVisibility(View.GONE);
        } else {
            phoneLay.setVisibility(View.VISIBLE);
            meNumber.setText(phone);
        }
    }

    /**
     * One handler for all ten ids. The view id selects the action.
     */
    @OnClick({R.id.auto_active_lay, R.id.myhead_photo_upload, R.id.edit_pwd, R.id.zddl_switch, R.id.info_name, R.id.info_email,
            R.id.alarmPush_switch, R.id.info_quit, R.id.bcmm_switch, R.id.clean_glide})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.auto_active_lay:
                IntentWrapper.whiteListMatters(this, getString(R.string.living_service), true);
                break;
            case R.id.clean_glide:
                cleanDialog.show();
                break;
            case R.id.bcmm_switch:
                reKeep();
                break;
            case R.id.edit_pwd:
                //修改密码
                startActivity(new Intent(InfoActivity.this, ModifyPwdActivity.class));
                break;
            case R.id.zddl_switch:
                recall();
                break;
            case R.id.info_name:
                goEdit(getResources().getString(R.string.name_na), getResources().getString(R.string.name_tip), meName.getText().toString().trim());
                break;
            case R.id.info_email:
                // Opening the email-binding screen requires a stored phone number. Its result
                // comes back with request code 2000.
                if (!"".equals(phone))
                    startActivityForResult(new Intent(InfoActivity.this, BindEmailActivity.class), 2000);
                break;
            case R.id.info_quit:
                // The first tap only constructs the dialog, and its constructor shows it. Later
                // taps reuse and show the same instance.
                if (logoutdilog == null) {
                    logoutdilog = new LogoutDilog(InfoActivity.this, R.style.ActionSheet);
                } else {
                    logoutdilog.show();
                }
                break;
            case R.id.myhead_photo_upload:
                baseSelectPicture.showSelectPicture();
                break;
        }
    }

    private RuleAlertDialog cleanDialog;

    /**
     * Built once in onCreate and shown from onClick. The dialog cannot be dismissed by touching
     * outside, and cancel simply closes it.
     */
    public void initCleanDialog() {
        cleanDialog = new RuleAlertDialog(this).builder().setCancelable(false).setTitle(getString(R.string.clean))
                .setMsg(getString(R.string.sure_clear_cache))
                .setPositiveButton(getString(R.string.label_ok), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        cleanGlide.setVisibility(View.GONE);
                        progressImage.setVisibility(View.VISIBLE);

                        // Deletes the app cache folder and Glide's memory cache synchronously. The
                        // disk clear reports back through onCleanFinished, and until then the
                        // spinner replaces the size text.
                        FileUtil.deleteFile(Constants.CachesPath);
                        GlideUtil.getInstance().clearCacheMemory(InfoActivity.this);
                        GlideUtil.getInstance().clearCacheDisk(InfoActivity.this, InfoActivity.this);
                    }
                }).setNegativeButton(getString(R.string.label_cancel), null);
    }


    @Override
    public void onCleanFinished() {
        progressImage.setVisibility(View.GONE);
        cleanGlide.setVisibility(View.VISIBLE);
        float size = GlideUtil.getInstance().getCacherSize(InfoActivity.this);
        float sizeM = size / 1024 / 1024;
        cleanGlide.setText(sizeM + "MB");
    }

    /**
     * Flips the tag between "on" and "off" and persists the new value under "bcmm". For example,
     * tag "off" becomes "on", shows the on image and writes "on". Any tag other than "on",
     * including "", becomes "on".
     */
    private void reKeep() {
        tag = bcmmSwitch.getTag().toString();
        bcmmSwitch.setTag("on".equals(tag) ? "off" : "on");
        if ("on".equals(bcmmSwitch.getTag().toString())) {
            bcmmSwitch.setImageResource(R.mipmap.my_switch_on);
            SharedPreferUtils.write(SETINFO, "bcmm", bcmmSwitch.getTag().toString());
        } else {
            bcmmSwitch.setImageResource(R.mipmap.my_switch_off);
            SharedPreferUtils.write(SETINFO, "bcmm", bcmmSwitch.getTag().toString());
        }
    }

    /**
     * Same toggle as reKeep, applied to zddlSwitch and persisted under "zddl".
     */
    private void recall() {
        tag = zddlSwitch.getTag().toString();
        zddlSwitch.setTag("on".equals(tag) ? "off" : "on");
        if ("on".equals(zddlSwitch.getTag().toString())) {
            zddlSwitch.setImageResource(R.mipmap.my_switch_on);
            SharedPreferUtils.write(SETINFO, "zddl", zddlSwitch.getTag().toString());
        } else {
            zddlSwitch.setImageResource(R.mipmap.my_switch_off);
            SharedPreferUtils.write(SETINFO, "zddl", zddlSwitch.getTag().toString());
        }
    }

    /**
     * Request code 1 pairs this launch with the name-update branch in onActivityResult.
     */
    private void goEdit(String name, String hintname, String username) {
        Intent intent = new Intent(InfoActivity.this, EditInfoActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("hintname", hintname);
        intent.putExtra("userId", _UserId);
        intent.putExtra("username", username);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new nickname from EditInfoActivity is shown and also passed on to this activity's
        // caller as "updateName" with result code 20.
        if (requestCode == 1 && resultCode == 20) {
            String name = data.getStringExtra("name");
            meName.setText(name);
            Intent intent = new Intent();
            intent.putExtra("updateName", name);
            setResult(20, intent);
        } else if (requestCode == 2000 && resultCode == 200 && data != null) {
            String email = data.getStringExtra("email");
            meEmail.setText(email);
        }
    }

    /**
     * Bottom sheet asking to confirm logout. It also receives the SDK logout result.
     */
    class LogoutDilog extends Dialog implements View.OnClickListener, SdkLogin.OnSdkLogoutListener {
        public LogoutDilog(Context context, int theme) {
            super(context, theme);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.new_logout_items, null);
            TextView tv = (TextView) v.findViewById(R.id.title);
            tv.setText(getResources().getString(R.string.dialog_quit));
            // The oversized minimum width stretches the content to the window's full width.
            v.setMinimumWidth(10000);

            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = -1000;
            lp.gravity = Gravity.BOTTOM;
            onWindowAttributesChanged(lp);
            setCanceledOnTouchOutside(true);
            setContentView(v);
            // The dialog shows itself on construction. The button lookups must follow
            // setContentView, because findViewById searches the content just set.
            this.show();
            findViewById(R.id.logout_confirm).setOnClickListener(this);
            findViewById(R.id.logout_cancel).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.logout_confirm:
                    this.dismiss();
                    dialog.setMessage(getString(R.string.info_exit));
                    // Shows the activity's progress dialog with a timeout of 30 before any network
                    // call starts.
                    dialog.setTimeOut(30);
                    dialog.show();
                    // 退出登录，告诉服务器
                    SharedPreferUtils.write(SETINFO, "zddlExit", "off");
                    unregister();
                    new SdkLogin().SdkLogout(this);
                    break;
                case R.id.logout_cancel:
                    this.dismiss();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onSdklogoutSuc() {
            // The SDK callback may arrive off the main thread, so all UI work and activity changes
            // are posted to the UI thread.
            runOnUiThread(() -> {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (signoutHelper != null) {
                    signoutHelper.sinout();
                }
                // Finishes every activity in the application's stack, then opens LoginActivity
                // with "netispoor" set to "relogin". The frame activity is finished and its static
                // reference cleared.
                BaseApplication.getInstance().mCropActivityStack.finishAllActivity();
                Intent intent = new Intent(InfoActivity.this, LoginActivity.class);
                intent.putExtra("netispoor", "relogin");
                startActivity(intent);
                BaseApplication.isDown = true;
                if (null != FrameActivity.Instance) {
                    FrameActivity.Instance.finish();
                    FrameActivity.Instance = null;
                }
            });
        }
    }

    /**
     * Progress indicator for avatar upload and push-config requests, created in onCreate.
     */
    ZProgressHUD progressHUD;

    /**
     * Alarm-push state: 0 means off and 1 means on. It mirrors the icon shown on alarmPushSwitch.
     */
    private int alarmPushTag = 0;

    @Override
    public void onSetPushConfigSuc() {
        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
    }

    @Override
    public void onSetPushConfigFailed(String msg) {
        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        if (alarmPushTag == 0) {
            alarmPushTag = 1;
            alarmPushSwitch.setImageResource(R.mipmap.my_switch_on);
        } else {
            alarmPushTag = 0;
            alarmPushSwitch.setImageResource(R.mipmap.my_switch_off);
        }
    }

    @Override
    public void onGetPushConfigSuc(UserPushconfigBean response) {
        LogUtil.i(TAG, "onGetPushConfigSuc : " + response.getMsg());
        if (progressHUD.isShowing()) {
            LogUtil.i(TAG, "progressHUD.isShowing ");
            progressHUD.dismiss();
        }
        // Any pushenable value other than 0 counts as enabled.
        int pushEnable = response.getPushconfig().getPushenable();
        if (pushEnable == 0) {
            alarmPushTag = 0;
            alarmPushSwitch.setImageResource(R.mipmap.my_switch_off);
        } else {
            alarmPushTag = 1;
            alarmPushSwitch.setImageResource(R.mipmap.my_switch_on);
        }
    }

    @Override
    public void onGetPushConfigFailed(String message) {
        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // progressHUD is nulled only when it was still showing.
        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
            progressHUD = null;
        }
        if (logoutdilog != null) {
            logoutdilog = null;
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Posts the access token and push channel id as JSON to the push unregister endpoint. Both
     * callbacks are empty, so neither the outcome nor an error has any effect.
     */
    public void unregister() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("app_key", "YOUR_APP_KEY");
        jsonObject.put("app_secret", "YOUR_APP_SECRET");
        jsonObject.put("access_token", Constants.access_token);
        jsonObject.put("push_token", Constants.CHANNALID);
        OkHttpUtils.postString()
                .mediaType(ServerApi.jsonType)
                .url(ServerApi.HOST + "/api/v1/push/unregister")
                .content(jsonObject.toJSONString())
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                    }
                });
    }
}
