/*
 * Failure delivers a message string, and success delivers an AddPersonsBean.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.models.face.AddPersonsBean;

public interface FaceCreatePersonView {

	void onCreatePersonFailed(String s);

	void onCreatePersonsSuc(AddPersonsBean personsBean);

}
