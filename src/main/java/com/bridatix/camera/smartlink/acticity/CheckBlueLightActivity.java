/*
 * Shows a setup step in which the user checks a light on the device being added. The picture and
 * voice prompt are chosen from the static AddMultiDevActivity.ADD_DEV_TYPE. onCreate binds the
 * views, picks the image (and, for doorbells, the red-light texts), then starts the prompt through
 * playMySound. The single MediaPlayer in mp is shared by playMySound, the next button and
 * onDestroy, and stopPlay is the one place that stops and nulls it. The back button and the back
 * key both open a confirmation dialog whose callback finishes the activity, while the next button
 * moves on to RaiseVolumeActivity.
 */
package com.bridatix.camera.smartlink.acticity;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.R;
import com.bridatix.camera.activity.AddMultiDevActivity;
import com.bridatix.camera.smartlink.views.CustomDialog;
import com.bridatix.camera.smartlink.views.CustomTextView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.StatusBarUtil;

public class CheckBlueLightActivity extends AppCompatActivity {
    @Bind(R.id.yellow_back)
    ImageView yellowBack;
    @Bind(R.id.yellow_title)
    LinearLayout yellowTitle;
    @Bind(R.id.yellow_top)
    RelativeLayout yellowTop;
    @Bind(R.id.yellow_check)
    TextView yellowCheck;
    @Bind(R.id.yellow_next)
    Button yellowNext;
    @Bind(R.id.yellow_tip)
    CustomTextView yellowTip;
    @Bind(R.id.activity_check_yellow_light)
    RelativeLayout activityCheckYellowLight;
    @Bind(R.id.iv_type)
    ImageView ivType;
    @Bind(R.id.light_tip)
    TextView lightTip;

    /**
     * Exit confirmation dialog, built on first use by initDialog and reused afterwards.
     */
    CustomDialog customDialog;
    /**
     * Help dialog for the tip text. It is created once, on the first tap, so its image is fixed by
     * the device type at that moment.
     */
    Dialog dialog;
    /**
     * Current prompt player, or null when none is held.
     */
    private MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_yellow_light);
        ButterKnife.bind(this);
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, yellowTop);
        BaseApplication.getInstance().mCropActivityStack.addActivity(this);
        // Example: for the doorbell type, the image, the light tip, the tip text and the button
        // text all switch to the red-light strings. Every other type keeps the layout's texts and
        // changes only the image, and unknown types fall back to the N2/N2S image.
        if (Constants.TYPE_N2.equals(AddMultiDevActivity.ADD_DEV_TYPE) || Constants.TYPE_N2S.equals(AddMultiDevActivity.ADD_DEV_TYPE)) {
            Glide.with(this)
                    .load(R.drawable.home_add_img_newproduct)
                    .into(ivType);
        } else if (Constants.TYPE_CLOUDHEAD.equals(AddMultiDevActivity.ADD_DEV_TYPE)) {
            Glide.with(this)
                    .load(R.mipmap.home_add_img_yuntai)
                    .into(ivType);
        } else if (Constants.TYPE_BOX.equals(AddMultiDevActivity.ADD_DEV_TYPE)) {
            Glide.with(this)
                    .load(R.mipmap.home_add_img_box)
                    .into(ivType);
        } else if (Constants.TYPE_DOORBELL.equals(AddMultiDevActivity.ADD_DEV_TYPE)) {
            Glide.with(this)
                    .load(R.drawable.home_add_img_doorbell)
                    .into(ivType);
            lightTip.setText(getString(R.string.red_three));
            yellowTip.setText(getString(R.string.red_five));
            yellowNext.setText(R.string.red_four);
        } else {
            Glide.with(this)
                    .load(R.drawable.home_add_img_newproduct)
                    .into(ivType);
        }
        playMySound();
    }

    /**
     * 播放音乐
     */
    private void playMySound() {
        // Releasing any earlier player first means at most one player exists when the prompt is
        // restarted.
        stopPlay();
        if (Constants.TYPE_DOORBELL.equals(AddMultiDevActivity.ADD_DEV_TYPE)){
            mp = MediaPlayer.create(this, R.raw.check_red_light);
        }else {
            mp = MediaPlayer.create(this, R.raw.check_blue_light);
        }
        // Both listeners release the player but leave mp set, so a later stopPlay may reach a
        // released player and relies on its catch.
        mp.start();

        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mp1, int what, int extra) {
                mp1.release();
                return false;
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            public void onCompletion(MediaPlayer mp1) {
                mp1.release();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player if the activity is destroyed while the prompt is still playing.
        stopPlay();
    }

    /**
     * 停止播放
     */
    private void stopPlay() {
        try {
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.stop();
                }
                mp.release();
                mp = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.yellow_back, R.id.yellow_next, R.id.yellow_tip})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yellow_back:
                initDialog();
                break;
            case R.id.yellow_next:
                // Disabling the button first stops a second tap from launching RaiseVolumeActivity
                // twice while the worker thread runs.
                yellowNext.setEnabled(false);
                Thread thread = new Thread(() -> {
                    if (mp != null) {
                        stopPlay();
                    }
                    // Starting the next activity and finishing must happen on the UI thread, after
                    // the player has been stopped on the worker thread.
                    runOnUiThread(() -> {
                        Intent intent = new Intent(this, RaiseVolumeActivity.class);
                        startActivity(intent);
                        finish();
                    });
                });
                thread.start();
                break;
            case R.id.yellow_tip:
                if (AddMultiDevActivity.ADD_DEV_TYPE.equals(Constants.TYPE_DOORBELL)) {
                    if (dialog == null) {
                        dialog = new CustomDialog(this, R.mipmap.sl_check_newbluelight);
                    }
                } else {
                    if (dialog == null) {
                        dialog = new CustomDialog(this, R.mipmap.add_doorbell_no_blue);
                    }
                }
                dialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and shows the confirmation dialog instead, so the activity only
        // closes through the dialog's callback.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监控返回键
            initDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Builds the confirmation dialog on the first call, with a callback that dismisses it and
     * finishes the activity, and reuses it on later calls. Both paths skip show once the activity
     * is finishing.
     */
    private void initDialog(){
        if (customDialog == null) {
            customDialog = new CustomDialog(this, 3, () -> {
                customDialog.dismiss();
                finish();
            });
            if (!isFinishing()) {
                customDialog.show();
            }
        } else if (!isFinishing()) {
            customDialog.show();
        }
    }
}
