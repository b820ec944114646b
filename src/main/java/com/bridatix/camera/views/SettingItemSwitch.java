/*
 * A settings row with left and right text, an optional left image and a right-hand switch image
 * that can be swapped for a progress spinner. The constructor reads the texts and image ids from
 * the combinationView attributes, where -1 means no image, and then picks the on or off switch
 * image from the view's tag. showProgress shows the spinner in place of the switch image and posts
 * a main-thread fallback that restores the image after 15000 ms unless hideProgress ran first.
 */
package com.bridatix.camera.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridatix.camera.R;

public class SettingItemSwitch extends RelativeLayout {

    private String left, right;

    private int image;

    private int rightImage;

    private TextView tv_left, tv_right;

    private ImageView iv_left, iv_right;

    /**
     * Set by hideProgress and cleared by showProgress; the fallback runnable checks it so it does
     * nothing once progress was hidden.
     */
    private boolean finished;

    private ProgressBar progressBar;
    private Handler mHandler = null;
    private Runnable mRunable = new Runnable() {

        @Override
        public void run() {
            if (!finished) {
                hideProgress();
            }

        }
    };

    public SettingItemSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        finished = false;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.combinationView);
        // Styleable indexes used here: 2 is the left text, 3 the right text, 1 the left image and
        // 4 the right image; a missing image yields -1.
        left = ta.getString(2);
        right = ta.getString(3);
        image = ta.getResourceId(1, -1);

        rightImage = ta.getResourceId(4, -1);
        ta.recycle();
        LayoutInflater.from(context).inflate(R.layout.setting_item_viewtwo, this);
        tv_left = findViewById(R.id.textView1s);
        iv_left = findViewById(R.id.imageView1s);
        tv_right = findViewById(R.id.textView2s);
        iv_right = findViewById(R.id.imageView2s);
        progressBar = (ProgressBar) findViewById(R.id.progress_image);
        if (left != null)
            tv_left.setText(left);
        if (right != null)
            tv_right.setText(right);
        if (image != -1) {
            iv_left.setVisibility(VISIBLE);
            iv_left.setImageResource(image);
        } else {
            iv_left.setVisibility(GONE);
        }

        if (rightImage != -1) {
            iv_right.setVisibility(VISIBLE);
            iv_right.setImageResource(rightImage);
        } else {
            iv_right.setVisibility(GONE);
        }
        // A missing tag, "on" or an empty tag shows the on image, and any
        // other value shows the off image. This runs after the rightImage attribute, so it
        // replaces that image.
        if (getTag() == null || "on".equals(getTag().toString()) || "".equals(getTag().toString())) {
            iv_right.setImageResource(R.mipmap.st_switch_on);
        } else {
            iv_right.setImageResource(R.mipmap.st_switch_off);
        }
    }

    /**
     * finished is reset on each call, so every showProgress posts a fresh 15000 ms fallback.
     */
    public void showProgress() {
        iv_right.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        finished = false;
        if (!finished) {
            if (mHandler == null) {
                // Created lazily on the main looper, so the fallback runs on the UI thread.
                mHandler = new Handler(Looper.getMainLooper());
            }
            // Removing the earlier post first keeps at most one fallback pending, so repeated
            // calls restart the 15000 ms window instead of stacking timers.
            mHandler.removeCallbacks(mRunable);
            mHandler.postDelayed(mRunable, 15000);
        }
    }
    public void hideProgress() {
        // The pending fallback is not removed, but with finished set it returns without doing
        // anything when it fires.
        finished = true;
        progressBar.setVisibility(GONE);
        iv_right.setVisibility(VISIBLE);
    }

    public void setLeftImg(int src) {
        if (src != -1) {
            iv_left.setImageResource(src);
            iv_left.setVisibility(VISIBLE);
        } else {
            iv_left.setVisibility(GONE);
        }
    }

    public void setRightImg(int src) {
        // Hides the spinner without touching finished; -1 hides the right image, and any other id
        // shows it.
        progressBar.setVisibility(GONE);
        if (src != -1) {
            iv_right.setImageResource(src);
            iv_right.setVisibility(VISIBLE);
        } else {
            iv_right.setVisibility(GONE);
        }
    }

    public void setLeftText(String text){
        tv_left.setText(text);
    }
    public void setRightText(String text){
        tv_right.setText(text);
    }
}
