/*
 * Failure carries a string, and success carries nothing.
 */
package com.bridatix.camera.presenter.viewinface;

public interface FaceDelGroupView {

	void onDelGroupFailde(String s);

	void onDelGroupSuc();

}
