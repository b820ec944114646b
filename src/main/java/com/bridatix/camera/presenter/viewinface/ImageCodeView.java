/*
 * Success delivers a raw byte array, and failure delivers a message string.
 */
package com.bridatix.camera.presenter.viewinface;

public interface ImageCodeView {

	void onCaptchaSuc(byte[] buffer);

	void onCaptchaError(String msg);

}
