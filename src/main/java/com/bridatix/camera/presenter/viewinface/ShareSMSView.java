/*
 * Success carries nothing, and failure carries a message string.
 */
package com.bridatix.camera.presenter.viewinface;

public interface ShareSMSView {

    void onShareSmsSuc();

    void onShareSmsFailed(String msg);


}
