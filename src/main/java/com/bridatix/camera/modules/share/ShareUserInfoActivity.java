/*
 * Shows one user a device is shared with, and lets the owner change that user's permissions or end
 * the share. onCreate reads the user and device from the intent, fills the header and counters,
 * and draws four on/off switches from the user's authority bits. Each switch tap flips its view
 * tag, its image and its bit in mAuthority, then setPermissions sends the whole value; the result
 * callbacks either accept it into mLastAuthority or roll back to it. The stop-sharing button asks
 * for confirmation before requesting the unbind, and success closes the screen. One progress HUD
 * serves both request kinds.
 */
package com.bridatix.camera.modules.share;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridatix.camera.FrameActivity;
import com.bridatix.camera.GlideApp;
import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.models.share.ShareUserListBean;
import com.bridatix.camera.presenter.ShareInviteUnBindHelper;
import com.bridatix.camera.presenter.ShareUpdateAuthorityHelper;
import com.bridatix.camera.presenter.viewinface.ShareInviteUnBindView;
import com.bridatix.camera.presenter.viewinface.ShareUpdateAuthorityView;
import com.bridatix.camera.tools.AuthorityManager;
import com.bridatix.camera.tools.TimeTools;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.views.IsOkDialog;
import com.bridatix.camera.widget.MTimerTask;
import com.bridatix.camera.widget.RuleAlertDialog;
import com.bridatix.camera.widget.progress.ZProgressHUD;

/**
 * Acts as the view for both helpers, which report back through the unbind and update-authority
 * callbacks below.
 */
public class ShareUserInfoActivity extends BaseActivity implements ShareInviteUnBindView,ShareUpdateAuthorityView{

    @Bind(R.id.iv_head_image)
    ImageView ivHeadImage;
    @Bind(R.id.nike_name)
    TextView nikeName;
    @Bind(R.id.tv_recently_viewed_time)
    TextView tvRecentlyViewedTime;
    @Bind(R.id.tv_total_views)
    TextView tvTotalViews;
    @Bind(R.id.bt_not_sharing)
    Button btNotSharing;
    @Bind(R.id.iv_share_cloud_alarm)
    ImageView ivShareCloudAlarm;
    @Bind(R.id.iv_share_local_video)
    ImageView ivShareLocalVideo;
    @Bind(R.id.iv_share_dev_conf)
    ImageView ivShareDevConf;
    @Bind(R.id.iv_share_ptz_control)
    ImageView ivSharePtzControl;
    private ShareUserListBean.ShareUserBean mUser;
    private ShareInviteUnBindHelper unBindHelper;
    private IsOkDialog isOkDialog;
    private ZProgressHUD zProgressHUD;
    private DevListsBean.DevicesBean mShareDev;
    private ShareUpdateAuthorityHelper updateAuthorityHelper;
    /**
     * Working authority bits, changed on every switch tap before the server confirms them.
     */
    private int mAuthority;
    /**
     * Last value the server accepted, used as the rollback target when an update fails.
     */
    private int mLastAuthority;
    @Bind(R.id.rl_share_ptz_lay)
    RelativeLayout rlSharePtzLay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.share_user_info_activity);
        setTvTitle(getString(R.string.invite_your_family2));
        // Both extras must be present: mUser is dereferenced right below, and mShareDev when any
        // request is sent.
        mUser = (ShareUserListBean.ShareUserBean) getIntent().getSerializableExtra("userBean");
        mShareDev = (DevListsBean.DevicesBean) getIntent().getSerializableExtra("shareDev");

        mAuthority = mUser.getAuthority();
        // Starting both values equal means nothing is pending until the first tap.
        mLastAuthority = mAuthority;

        String headImag = mUser.getAvatar();
        if (headImag != null) {
            // The avatar URL gets app credentials and the current access token appended as query
            // parameters before Glide loads it.
            headImag = mUser.getAvatar() + "?app_key=YOUR_APP_KEY&app_secret=YOUR_APP_SECRET&access_token=" + Constants.access_token;
            GlideApp.with(this).load(headImag).dontAnimate()
                    .placeholder(R.mipmap.share_head1).into(ivHeadImage);
        }else {
            // With no avatar the request gets a null model, so the share_head1 placeholder stays
            // in the view.
            GlideApp.with(this).load(headImag).dontAnimate()
                    .placeholder(R.mipmap.share_head1).into(ivHeadImage);
        }

        // PTZ control is only offered for device types 7 and 8
        if (FrameActivity.devType == 7 || FrameActivity.devType == 8){
            rlSharePtzLay.setVisibility(View.VISIBLE);
        }else {
            rlSharePtzLay.setVisibility(View.GONE);
        }

        String nickName = mUser.getNickname();
        if (nickName != null) {
            nikeName.setText(nickName);
        }

        // A user who never watched has no last-view time to show, so that field is blanked; the
        // count still reads 0 followed by the count_all text.
        if (mUser.getWatch_times() == 0) {
            tvTotalViews.setText(mUser.getWatch_times() + getString(R.string.count_all));
            tvRecentlyViewedTime.setText("");
        } else {
            // watch_time is formatted with the given pattern; with three views the total reads 3
            // followed by count_all.
            tvRecentlyViewedTime.setText(TimeTools.sTimeToString("yyyy-MM-dd HH:mm:ss", mUser.getWatch_time()));
            tvTotalViews.setText(mUser.getWatch_times() + getString(R.string.count_all));
        }

        isOkDialog = new IsOkDialog(this);
        zProgressHUD = ZProgressHUD.getInstance(this);
        // The HUD message is set again before each unbind, because setPermissions replaces it with
        // the setting text.
        zProgressHUD.setMessage(getString(R.string.relieving_sharing));
        unBindHelper = new ShareInviteUnBindHelper(this);
        updateAuthorityHelper = new ShareUpdateAuthorityHelper(this);
        // Drawing from mAuthority gives every switch a tag, which onClick later reads as its
        // current state.
        setPermissionsItemView(mAuthority);
    }

    /**
     * For each of the four permissions, sets the switch image and an on or off tag from the bits;
     * tag and image must agree, since onClick decides the next state from the tag alone.
     */
    public void setPermissionsItemView(int permissions){
        if (AuthorityManager.hadPTZControlAuthority(permissions)){
            ivSharePtzControl.setTag("on");
            ivSharePtzControl.setImageResource(R.mipmap.st_switch_on);
        }else {
            ivSharePtzControl.setTag("off");
            ivSharePtzControl.setImageResource(R.mipmap.st_switch_off);
        }

        if (AuthorityManager.hadDeviceConfigAuthority(permissions)){
            ivShareDevConf.setTag("on");
            ivShareDevConf.setImageResource(R.mipmap.st_switch_on);
        }else {
            ivShareDevConf.setTag("off");
            ivShareDevConf.setImageResource(R.mipmap.st_switch_off);
        }

        if (AuthorityManager.hadLocalVideoAuthority(permissions)){
            ivShareLocalVideo.setTag("on");
            ivShareLocalVideo.setImageResource(R.mipmap.st_switch_on);
        }else {
            ivShareLocalVideo.setTag("off");
            ivShareLocalVideo.setImageResource(R.mipmap.st_switch_off);
        }

        if (AuthorityManager.hadCloudAlarmAuthority(permissions)){
            ivShareCloudAlarm.setTag("on");
            ivShareCloudAlarm.setImageResource(R.mipmap.st_switch_on);
        }else {
            ivShareCloudAlarm.setTag("off");
            ivShareCloudAlarm.setImageResource(R.mipmap.st_switch_off);
        }
    }

    @Override
    public void onGetShareInviteUnBindSuc() {
        // The HUD is dismissed only if showing, so a callback arriving after it closed leaves it
        // alone.
        if (zProgressHUD.isShowing()){
            zProgressHUD.dismiss();
        }
        isOkDialog.show();
        isOkDialog.setContextMsg(getString(R.string.relieving_sharing_suc));
        // The timer's run callback dismisses the dialog and finishes the activity, so the success
        // message is seen briefly before returning.
        new MTimerTask(new MTimerTask.OnTimerListener() {
            @Override
            public void OnTimerRun() {
                isOkDialog.dismiss();

                ShareUserInfoActivity.this.finish();
            }

            @Override
            public void OnTimerFinished() {

            }
        }).start(1000);
    }

    @Override
    public void onGetShareInviteUnBindFailed(String msg) {
        if (zProgressHUD.isShowing()){
            zProgressHUD.dismiss();
        }
        // On failure the screen stays open and the share is unchanged; a generic network message
        // is shown instead of msg.
        ToastUtils.MyToast(getString(R.string.net_noperfect));
    }

    @OnClick(R.id.bt_not_sharing)
    public void onClick() {

        // Nothing is sent until the positive button is pressed; the negative button gets no
        // listener of its own.
        new RuleAlertDialog(this).builder().setCancelable(false).setTitle(getString(R.string.cancel_sharing))
                .setMsg(getString(R.string.relay_relieving_sharing_suc))
                .setPositiveButton(getString(R.string.cancel_sharing), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        zProgressHUD.setMessage(getString(R.string.relieving_sharing));
                        zProgressHUD.show();
                        // Success arrives in onGetShareInviteUnBindSuc and failure in
                        // onGetShareInviteUnBindFailed.
                        unBindHelper.shareUnBind(mShareDev.getId(),mUser.getId());
                    }
                }).setNegativeButton(getString(R.string.not_cancelled_temporarily), null).show();
    }

    /**
     * Sends the full mAuthority value, not just the changed bit, for this device and user; the HUD
     * stays up until one of the update callbacks dismisses it.
     */
    public void setPermissions(){
        zProgressHUD.setMessage(getString(R.string.is_setting));
        zProgressHUD.show();
        updateAuthorityHelper.updateAuthority(mShareDev.getId(),mUser.getId(),mAuthority);
    }

    @OnClick({R.id.iv_share_ptz_control,R.id.iv_share_dev_conf,R.id.iv_share_local_video,R.id.iv_share_cloud_alarm})
    public void onClick(View view) {
        // The tag, not the image, is the switch state; a missing tag compares unequal to on, so
        // such a tap turns the switch on.
        String stat = (String) view.getTag();
        switch (view.getId()) {
            case R.id.iv_share_ptz_control:
                // Example: a PTZ tag of on becomes off, the image switches off, and the PTZ bit is
                // cleared in mAuthority before the update is sent; if that update fails, the
                // failure callback redraws the switch from mLastAuthority.
                if ("on".equals(stat)){
                    view.setTag("off");
                    ivSharePtzControl.setImageResource(R.mipmap.st_switch_off);
                    mAuthority = AuthorityManager.setPTZControlAuthority(mAuthority,false);
                }else {
                    view.setTag("on");
                    ivSharePtzControl.setImageResource(R.mipmap.st_switch_on);
                    mAuthority = AuthorityManager.setPTZControlAuthority(mAuthority,true);
                }
                // Each tap sends at once, so two quick taps on different switches produce two
                // requests, the second carrying both changes.
                setPermissions();
                break;
            case R.id.iv_share_dev_conf:
                if ("on".equals(stat)){
                    view.setTag("off");
                    ivShareDevConf.setImageResource(R.mipmap.st_switch_off);
                    mAuthority = AuthorityManager.setDeviceConfigAuthority(mAuthority,false);
                }else {
                    view.setTag("on");
                    ivShareDevConf.setImageResource(R.mipmap.st_switch_on);
                    mAuthority = AuthorityManager.setDeviceConfigAuthority(mAuthority,true);
                }
                setPermissions();
                break;
            case R.id.iv_share_local_video:
                if ("on".equals(stat)){
                    view.setTag("off");
                    ivShareLocalVideo.setImageResource(R.mipmap.st_switch_off);
                    mAuthority = AuthorityManager.setLocalVideoAuthority(mAuthority,false);
                }else {
                    view.setTag("on");
                    ivShareLocalVideo.setImageResource(R.mipmap.st_switch_on);
                    mAuthority = AuthorityManager.setLocalVideoAuthority(mAuthority,true);
                }
                setPermissions();
                break;
            case R.id.iv_share_cloud_alarm:
                if ("on".equals(stat)){
                    view.setTag("off");
                    ivShareCloudAlarm.setImageResource(R.mipmap.st_switch_off);
                    mAuthority = AuthorityManager.setCloudAlarmAuthority(mAuthority,false);
                }else {
                    view.setTag("on");
                    ivShareCloudAlarm.setImageResource(R.mipmap.st_switch_on);
                    mAuthority = AuthorityManager.setCloudAlarmAuthority(mAuthority,true);
                }
                setPermissions();
                break;

        }
    }

    @Override
    public void setShareUpdateAuthoritySuc() {
        if (zProgressHUD.isShowing()){
            zProgressHUD.dismiss();
        }
        // Only success advances the rollback point, so a failure undoes every change since the
        // last accepted update, not just the latest tap.
        mLastAuthority = mAuthority;
    }

    @Override
    public void setShareUpdateAuthorityFailed(String msg) {
        if (zProgressHUD.isShowing()){
            zProgressHUD.dismiss();
        }
        ToastUtils.MyToast(getString(R.string.settings_failed));
        // Restores the bits and redraws tags and images from the last accepted bits.
        mAuthority = mLastAuthority;
        setPermissionsItemView(mLastAuthority);
    }
}
