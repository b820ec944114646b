/*
 * View callbacks for a request: success passes a device id, failure an error code.
 */
package com.bridatix.camera.presenter.viewinface;

public interface UpdateFirmwareView {
    void onReqSuccess(String devID);
    void onReqFailed(String errorCode);
}
