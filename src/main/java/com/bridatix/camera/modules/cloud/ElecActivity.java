/*
 * Shows the activity_elec layout under the type_dev_health title, adding no behavior beyond what
 * BaseActivity provides.
 */
package com.bridatix.camera.modules.cloud;

import android.os.Bundle;

import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;

public class ElecActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_elec);
		setTvTitle(getString(R.string.type_dev_health));
	}
}
