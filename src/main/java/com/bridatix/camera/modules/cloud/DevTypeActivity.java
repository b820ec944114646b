/*
 * Shows the activity_devtype layout under the type_choose_dev title, adding no behavior beyond
 * what BaseActivity provides.
 */
package com.bridatix.camera.modules.cloud;

import android.os.Bundle;

import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;

public class DevTypeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_devtype);
		setTvTitle(getString(R.string.type_choose_dev));
	}
}
