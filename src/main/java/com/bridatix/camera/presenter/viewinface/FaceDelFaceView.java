/*
 * There are two outcome pairs, one for faces and one for persons, whose successes carry nothing.
 */
package com.bridatix.camera.presenter.viewinface;

public interface FaceDelFaceView {

	void onDelFaceFailde(String s);

	void onDelFaceSuc();

	void onDelPersonsFailde(String s);

	void onDelPersonsSuc();

}
