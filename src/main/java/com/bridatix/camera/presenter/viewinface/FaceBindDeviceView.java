/*
 * There are three outcomes: already bound, failure with a message, or plain success.
 */
package com.bridatix.camera.presenter.viewinface;

public interface FaceBindDeviceView {

	void onFaceBindDeviceAlready();

	void onFaceBindDeviceFailed(String s);

	void onFaceBindDeviceSuc();

}
