/*
 * A settings row with left and right text and optional images, whose right text can be replaced by
 * a progress spinner while a value loads. The constructor reads the texts and image ids from the
 * combinationView attributes and applies an image only when its id is not -1. showProgress swaps
 * the text for the spinner and posts a 15000 ms main-thread fallback that swaps them back unless
 * hideProgress or setRightText ran first.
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

public class SettingItemView extends RelativeLayout {

    private String left, right;

    private int image;

    private int rightImage;

    private TextView tv_left, tv_right;

    private ImageView iv_left, iv_right;

    /**
     * True once the spinner has been hidden; the fallback runnable checks it, so a late fire does
     * nothing.
     */
    private boolean finished;
    private Handler mHandler = null;
    private ProgressBar progressBar;
    private Runnable mRunable = new Runnable() {
        @Override
        public void run() {
            if (!finished) {
                hideProgress();
            }
        }
    };

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        finished = false;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.combinationView);
        left = ta.getString(2);
        right = ta.getString(3);
        image = ta.getResourceId(1, -1);

        rightImage = ta.getResourceId(4, -1);
        ta.recycle();
        LayoutInflater.from(context).inflate(R.layout.setting_item_view, this);
        tv_left = findViewById(R.id.tv_left);
        tv_right = findViewById(R.id.tv_right);
        iv_left = findViewById(R.id.iv_left);
        iv_right = findViewById(R.id.iv_right);
        progressBar = (ProgressBar) findViewById(R.id.progress_image);
        if (left != null)
            tv_left.setText(left);
        if (right != null)
            tv_right.setText(right);
        // An absent image leaves whatever the layout set on the ImageView, unlike
        // SettingItemSwitch, which hides it.
        if (image != -1)
            iv_left.setImageResource(image);
        if (rightImage != -1)
            iv_right.setImageResource(rightImage);
    }

    /**
     * Spinner replaces the right text. Each call clears finished and posts the 15000 ms fallback.
     */
    public void showProgress() {
        finished = false;
        tv_right.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        if (!finished) {
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper());
            }
            // Removing the earlier post first keeps at most one fallback pending, so repeated
            // calls restart the 15000 ms countdown.
            mHandler.removeCallbacks(mRunable);
            mHandler.postDelayed(mRunable, 15000);
        }
    }

    public void hideProgress() {
        finished = true;
        progressBar.setVisibility(GONE);
        tv_right.setVisibility(VISIBLE);
    }

    /**
     * Affects only the right image; the right text and the spinner are controlled separately.
     */
    public void setRightVisibility(int visibility) {
        iv_right.setVisibility(visibility);
    }

    public void setLeftText(String left) {
        tv_left.setText(left);
    }

    public void setRightText(String str) {
        // hideProgress sets finished, so a fallback that is still pending does nothing when it
        // fires.
        hideProgress();
        tv_right.setVisibility(VISIBLE);
        tv_right.setText(str);
    }


    public String getRightText() {
        return tv_right.getText().toString();
    }

    public void setTextColor(int color) {
        tv_left.setTextColor(color);
    }

    public void setLeftImg(int src) {
        iv_left.setImageResource(src);
    }

}
