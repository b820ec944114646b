/*
 * Success delivers a CloudDeviceBean, and failure delivers an error string.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.models.cloud.CloudDeviceBean;

public interface CloudDevicesView {

	void onSuccCloud(CloudDeviceBean cloudDeviceBean);

	void onErrorCloudDevices(String error);

}
