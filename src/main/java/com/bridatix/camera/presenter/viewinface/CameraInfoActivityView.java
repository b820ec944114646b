/*
 * Both the success and the error callback deliver only a string.
 */
package com.bridatix.camera.presenter.viewinface;

public interface CameraInfoActivityView {

    void onReqGetDevInfoSuccess(String msg);

    void onReqGetDevInfoError(String msg);

}
