/*
 * Failure delivers a string and success a FaceGroupsBean, and FaceGroupView declares identical
 * methods.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.models.face.FaceGroupsBean;

public interface FaceGetGroupView {

	void onGetFaceGroupFailed(String s);

	void onGetFaceGroupSuc(FaceGroupsBean faceGroupsBean);

}
