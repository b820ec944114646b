/*
 * Failure delivers a message string, and success delivers a CreateFaceBean.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.models.face.CreateFaceBean;

public interface FaceCreateGroupView {

	void onCreateFaceGroupFailed(String msg);

	void onnCreateFaceSuc(CreateFaceBean createFaceBean);

}
