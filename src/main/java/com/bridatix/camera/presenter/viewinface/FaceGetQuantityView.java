/*
 * Success delivers the count as an int, and failure delivers a string.
 */
package com.bridatix.camera.presenter.viewinface;

public interface FaceGetQuantityView {

	void onGetFaceQuantitySuc(int quantity);

	void onGetFaceQuantityFailed(String s);

}
