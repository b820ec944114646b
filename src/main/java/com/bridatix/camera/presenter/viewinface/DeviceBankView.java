/*
 * There are three outcomes: a DeviceBank on success, a failure message, or an argument-free
 * unbound signal.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.models.face.DeviceBank;

public interface DeviceBankView {

	void onGetDeviceBankFailed(String s);

	void onGetDeviceBankSuc(DeviceBank deviceBank);

	void onDeviceUnBind();

}
