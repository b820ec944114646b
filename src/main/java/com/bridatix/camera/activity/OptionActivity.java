/*
 * Shows the feedback screen from activity_option with its title string and the base class's title
 * line hidden.
 */
package com.bridatix.camera.activity;

import android.os.Bundle;

import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;

/**
 * 意见反馈
 */
public class OptionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_option);
        setLineGone();
        setTvTitle(getResources().getString(R.string.option_tip));
    }


}
