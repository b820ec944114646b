/*
 * Runs the general settings screen: a push-notification switch, a cache cleaner and the stored
 * country name. onCreate shows a loading dialog and asks the helper for the user's push setting,
 * and either get callback dismisses it. Tapping the switch flips its image and tag first and sends
 * the new value; a failed save flips them back. Cleaning goes through a confirmation dialog,
 * deletes cache folders and Glide caches, and recomputes the shown size when the disk clear
 * reports back; the size is also recomputed on every resume.
 */
package com.bridatix.camera.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.models.pushconfig.UserPushconfigBean;
import com.bridatix.camera.presenter.UserPushconfigHelper;
import com.bridatix.camera.presenter.viewinface.UserPushconfigView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.FileUtil;
import com.bridatix.camera.utils.GlideUtil;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.widget.RuleAlertDialog;
import com.bridatix.camera.widget.progress.ZProgressHUD;

import java.io.File;

/**
 * 通用设置界面
 */
public class GeneralSettingsActivity extends BaseActivity implements GlideUtil.OnClearCacheDiskBack, UserPushconfigView {

    private final String TAG = GeneralSettingsActivity.class.getSimpleName();
    @Bind(R.id.sis_msg_push)
    ImageView alarmPushSwitch;      //消息推送设置转换图标
    @Bind(R.id.clean_glide)
    TextView cleanGlide;            //清除缓存大小
    @Bind(R.id.progress_image)
    ProgressBar progressImage;      //缓存进度条
    @Bind(R.id.tv_country)
    TextView tvCountry;

    private UserPushconfigHelper pushCfgHelper;
    private ZProgressHUD progressHUD;
    private RuleAlertDialog cleanDialog;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_general_settings);
        setTvTitle(getString(R.string.general_settings));
        pushCfgHelper = new UserPushconfigHelper(this);
        progressHUD  = ZProgressHUD.getInstance(this);
        progressHUD.setMessage(getString(R.string.task_load));
        progressHUD.show();
        pushCfgHelper.getPushConfig();
        initCleanDialog();

        // The label uses the Chinese name stored at login when the system language is zh_CN and
        // the English name otherwise, falling back to the China string when nothing is stored.
        if ("zh_CN".equals(Constants.system_language)) {
            tvCountry.setText(SharedPreferUtils.read(Constants.LOGINFILENAME, "logincnname", getString(R.string.coun_china)));
        } else {
            tvCountry.setText(SharedPreferUtils.read(Constants.LOGINFILENAME, "loginenname", getString(R.string.coun_china)));
        }

    }

    protected void onResume() {
        super.onResume();
        // Recomputed here so the figure is current each time the screen comes back to the front,
        // including after leaving it.
        setCachesSize(); // 得到缓存的大小
    }

    @Override
    protected void onPause() {
        super.onPause();
        Constants.isAbout = false;
    }

    @OnClick({R.id.clean_glide_lay, R.id.clean_glide, R.id.sis_msg_push})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clean_glide:
            case R.id.clean_glide_lay:
                // 清除缓存的图片
                cleanDialog.show();
                break;
            case R.id.sis_msg_push:
                //消息推送设置
                String field = (String) alarmPushSwitch.getTag();
                // The tag records the switch state: "off" means disabled, and any other tag,
                // including none, is treated as on. Tag and image change before the reply so the
                // switch responds at once, and onSetPushConfigFailed undoes the change if the save
                // fails.
                if ("off".equals(field)) {
                    alarmPushSwitch.setTag("on");
                    // The first argument is the push-enable flag, 1 here and 0 in the other
                    // branch, the same values onGetPushConfigSuc reads back.
                    pushCfgHelper.setPushConfig(1, 0, null);
                    alarmPushSwitch.setImageResource(R.mipmap.my_switch_on);
                    progressHUD.setMessage(getString(R.string.open_settings));
                    progressHUD.show();
                } else {
                    alarmPushSwitch.setTag("off");
                    pushCfgHelper.setPushConfig(0, 0, null);
                    alarmPushSwitch.setImageResource(R.mipmap.my_switch_off);
                    progressHUD.setMessage(getString(R.string.close_settings));
                    progressHUD.show();
                }
                break;
        }
    }

    public void initCleanDialog() {
        // Built once in onCreate and shown on each tap; only the OK button starts cleanGlide, and
        // the dialog cannot be dismissed by backing out.
        cleanDialog = new RuleAlertDialog(this).builder()
                .setCancelable(false)
                .setTitle(getString(R.string.clean))
                .setMsg(getString(R.string.sure_clear_cache))
                .setPositiveButton(getString(R.string.label_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cleanGlide();
                    }
                })
                .setNegativeButton(getString(R.string.label_cancel), null);
    }

    /**
     * 清除缓存
     */
    public void cleanGlide() {
        // The size label is swapped for a progress bar until onCleanFinished swaps them back.
        cleanGlide.setVisibility(View.GONE);
        progressImage.setVisibility(View.VISIBLE);
        FileUtil.deleteFile(Constants.CachesPath);
        FileUtil.deleteFile(Constants.cutoPicPath);
        FileUtil.deleteFile(Constants.updateApk);
        GlideUtil.getInstance().clearCacheMemory(this);
        // Passing this as the callback makes onCleanFinished run when the disk cache clear reports
        // completion.
        GlideUtil.getInstance().clearCacheDisk(this, this);
    }

    /**
     * 清除缓存完成
     */
    @Override
    public void onCleanFinished() {
        progressImage.setVisibility(View.GONE);
        cleanGlide.setVisibility(View.VISIBLE);
        setCachesSize();
    }

    /**
     * 消息推送设置成功
     */
    @Override
    public void onSetPushConfigSuc(){
        if(progressHUD != null && progressHUD.isShowing()) { progressHUD.dismiss(); }
    }

    /**
     *
     * 消息推送设置失败
     */
    @Override
    public void onSetPushConfigFailed(String message){
        if(progressHUD != null && progressHUD.isShowing()) { progressHUD.dismiss(); }
        // onClick has already flipped the tag, so inverting it restores the state before the tap.
        // For example, with the switch off, a tap sets "on" and sends 1, and a failure sets "off"
        // again.
        String field = (String) alarmPushSwitch.getTag();
        if ("off".equals(field)) {
            alarmPushSwitch.setTag("on");
            alarmPushSwitch.setImageResource(R.mipmap.my_switch_on);
        } else {
            alarmPushSwitch.setTag("off");
            alarmPushSwitch.setImageResource(R.mipmap.my_switch_off);
        }
    }

    /**
     * 获取配置接口成功
     */
    @Override
    public void onGetPushConfigSuc(UserPushconfigBean response) {
        if(progressHUD != null && progressHUD.isShowing()) {
            LogUtil.i(TAG, "progressHUD.isShowing ");
            progressHUD.dismiss();
        }
        if (response != null) {
            LogUtil.i(TAG, "onGetPushConfigSuc : " + response.getMsg());
            int pushEnable = response.getPushconfig().getPushenable();
            // A pushenable of 0 shows the switch off; any other value shows it on.
            if (pushEnable == 0) {
                alarmPushSwitch.setTag("off");
                alarmPushSwitch.setImageResource(R.mipmap.my_switch_off);
            } else {
                alarmPushSwitch.setTag("on");
                alarmPushSwitch.setImageResource(R.mipmap.my_switch_on);
            }
        }
    }


    /**
     *
     * 获取配置接口失败
     */
    @Override
    public void onGetPushConfigFailed(String errMsg){
        if (progressHUD != null && progressHUD.isShowing())
            progressHUD.dismiss();
    }

    /**
     * 显示app占有的缓存空间大小
     */
    public void setCachesSize() {
        // The shown figure adds Glide's cache size to the size of the CachesPath folder.
        long size = GlideUtil.getInstance().getCacherSize(this);
        long size1 = GlideUtil.getInstance().getFolderSize(new File(Constants.CachesPath));
        GlideUtil.getInstance().getFolderSize(new File(Constants.cutoPicPath));
        GlideUtil.getInstance().getFolderSize(new File(Constants.updateApk));
        // The long divisions run before the float conversion, so the label shows whole megabytes.
        // For example, a total of 3,500,000 becomes 3417 after the first division and 3 after the
        // second, shown as "3.0MB".
        float size4 = (size + size1) / 1024 / 1024;
        cleanGlide.setText(size4 + "MB");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressHUD != null) {
            if (progressHUD.isShowing()) {
                progressHUD.dismiss();
            }
            progressHUD = null;
        }
    }
}
