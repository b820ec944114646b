/*
 * Success delivers a PersonsBeans, and failure delivers a message string.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.models.face.PersonsBeans;

public interface FaceGetPersonView {

    void onGetPersonsSuc(PersonsBeans faceGetPersonsBean);

    void onGetPersonFailed(String msg);

}
