/*
 * There are three callbacks: an argument-free success, and two that each carry a string.
 */
package com.bridatix.camera.presenter.viewinface;

public interface DeviceUnbindBankView {

	void onUnbindBankFailed(String s);

	void onUnbindBankSuc();

	void onDeviceUnbindBank(String msg);

}
