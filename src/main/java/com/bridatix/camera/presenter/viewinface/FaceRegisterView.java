/*
 * Failure carries a string, and success carries nothing.
 */
package com.bridatix.camera.presenter.viewinface;

public interface FaceRegisterView {

	void onRegisterFailed(String s);

	void onRegisterFaceSuc();

}
