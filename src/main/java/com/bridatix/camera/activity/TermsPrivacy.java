/*
 * Shows the terms and privacy layout inside the BaseActivity frame, titled from the terms_privacy
 * string.
 */
package com.bridatix.camera.activity;

import android.os.Bundle;

import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;

public class TermsPrivacy extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_termsprivacy);
        setTvTitle(getString(R.string.terms_privacy));
    }
}
