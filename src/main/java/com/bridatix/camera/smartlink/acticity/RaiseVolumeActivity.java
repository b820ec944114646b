/*
 * Plays the raise_volume sound and shows a device-specific picture while the user adjusts the
 * media volume as a setup step. onCreate inflates and binds the layout, registers the activity in
 * the application's activity stack, starts the sound and picks the picture from
 * AddMultiDevActivity.ADD_DEV_TYPE. The next button stops the sound and moves on to
 * WifiLoginActivity. The back arrow and the BACK key both go through a shared leave dialog. The
 * MediaPlayer field is shared by playMySound, stopPlay and onDestroy, and stopPlay is the only
 * place that clears it.
 */
package com.bridatix.camera.smartlink.acticity;

import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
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

public class RaiseVolumeActivity extends AppCompatActivity {

    @Bind(R.id.yellow_back)
    ImageView yellowBack;
    @Bind(R.id.yellow_title)
    LinearLayout yellowTitle;
    @Bind(R.id.volume_top)
    RelativeLayout volumeTop;
    @Bind(R.id.volume_check)
    TextView volumeCheck;
    @Bind(R.id.volume_next)
    Button volumeNext;
    @Bind(R.id.yellow_tip)
    CustomTextView yellowTip;
    @Bind(R.id.activity_raise_volume)
    RelativeLayout activityRaiseVolume;
    @Bind(R.id.iv_volume)
    ImageView ivVolume;
    /**
     * Leave-confirmation dialog, built on first use by initDialog and reused on later calls.
     */
    CustomDialog customDialog;
    AudioManager audio;
    /**
     * Help dialog for the tip text, built only once, so the picture chosen on the first tap stays
     * for every later tap even if the device type changes.
     */
    Dialog dialog;
    private MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raise_volume);
        // Binding has to follow setContentView, because the views must already be inflated to be
        // found.
        ButterKnife.bind(this);
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, volumeTop);
        BaseApplication.getInstance().mCropActivityStack.addActivity(this);
        playMySound();
        audio = (AudioManager) getSystemService(Service.AUDIO_SERVICE);
        // For N2 and N2S nothing is loaded, so ivVolume keeps what the layout gives it; a type
        // matching none of these branches does the same.
        if (Constants.TYPE_N2.equals(AddMultiDevActivity.ADD_DEV_TYPE) || Constants.TYPE_N2S.equals(AddMultiDevActivity.ADD_DEV_TYPE)) {

        } else if (Constants.TYPE_CLOUDHEAD.equals(AddMultiDevActivity.ADD_DEV_TYPE)) {
            Glide.with(this).load(R.mipmap.home_add_img_yuntai_loud).into(ivVolume);
        } else if (Constants.TYPE_BOX.equals(AddMultiDevActivity.ADD_DEV_TYPE)) {
            Glide.with(this).load(R.mipmap.home_add_img_box_loud).into(ivVolume);
        } else if (Constants.TYPE_DOORBELL.equals(AddMultiDevActivity.ADD_DEV_TYPE)) {
            Glide.with(this).load(R.mipmap.home_add_img_doorbell_loud).into(ivVolume);
        }
    }

    private void stopPlay() {
        // The completion and error listeners release the player without clearing mp, so isPlaying
        // on that released player can throw IllegalStateException, which this catch absorbs.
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

    private void playMySound() {
        // Releases any earlier player before a new one replaces the field.
        stopPlay();
        mp = MediaPlayer.create(this, R.raw.raise_volume);
        mp.start();
        // Returning false from the error listener makes MediaPlayer go on to call the completion
        // listener as well.
        mp.setOnErrorListener((mp, what, extra) -> {
            mp.release();
            return false;
        });
        mp.setOnCompletionListener(mp -> mp.release());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopPlay();

    }

    @OnClick({R.id.yellow_back, R.id.yellow_tip, R.id.volume_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yellow_back:
                initDialog();
                break;
            case R.id.yellow_tip:
                if (Constants.TYPE_N2.equals(AddMultiDevActivity.ADD_DEV_TYPE) || Constants.TYPE_N2S.equals(AddMultiDevActivity.ADD_DEV_TYPE)) {
                    if (dialog == null) {
                        dialog = new CustomDialog(this, R.mipmap.sl_new_reset);
                    }
                } else if (Constants.TYPE_CLOUDHEAD.equals(AddMultiDevActivity.ADD_DEV_TYPE)) {
                    if (dialog == null) {
                        dialog = new CustomDialog(this, R.mipmap.add_yuntai_no_hear);
                    }
                } else {
                    if (dialog == null) {
                        dialog = new CustomDialog(this, R.mipmap.add_doorbell_nohear);
                    }
                }
                dialog.show();
                break;
            case R.id.volume_next:
                // Disabling the button keeps a second tap from starting WifiLoginActivity twice
                // while the thread is still running.
                volumeNext.setEnabled(false);
                // stopPlay runs off the main thread, and startActivity and finish are posted back
                // with runOnUiThread because they must run on the activity's UI thread.
                new Thread(() -> {
                    //关掉声音提示
                    stopPlay();
                    runOnUiThread(() -> {
                        Intent intent = new Intent(RaiseVolumeActivity.this, WifiLoginActivity.class);
                        startActivity(intent);
                        finish();
                    });
                }).start();
                break;
        }
    }

    /**
     * BACK shows the leave dialog and is consumed by returning true.
     * Volume keys change the music stream, show the system volume bar with a click sound,
     * and are consumed by returning true.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key counts as consumed by default, and only keys reaching the default branch take
        // the superclass result. The default label sits before the volume cases, but a switch
        // dispatches by label, so KEYCODE_VOLUME_UP still reaches its own case: it raises
        // STREAM_MUSIC one step and returns true.
        boolean retValue = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                initDialog();
                break;
            default:
                retValue = super.onKeyDown(keyCode, event);
                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                break;

            case KeyEvent.KEYCODE_VOLUME_UP:
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                break;
        }

        return retValue;
    }

    /**
     * The cancel callback dismisses the dialog and finishes this activity. Both branches check
     * isFinishing, so the dialog is not shown on an activity that is already closing.
     */
    private void initDialog() {
        if (customDialog == null) {
            customDialog = new CustomDialog(RaiseVolumeActivity.this, 3, new CustomDialog.onBtnCancelListener() {
                @Override
                public void onCancel() {
                    customDialog.dismiss();
                    RaiseVolumeActivity.this.finish();
                }
            });
            if (!isFinishing()) {
                customDialog.show();
            }
        } else {
            if (!isFinishing()) {
                customDialog.show();
            }
        }
    }
}
