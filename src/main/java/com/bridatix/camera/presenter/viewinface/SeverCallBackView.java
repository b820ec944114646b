/*
 * One callback reports the task id, a timestamp, an int status code and a float speed.
 */
package com.bridatix.camera.presenter.viewinface;

public interface SeverCallBackView {

    void OnTaskStatus(long taskId, long timeStamp, int status, float speed);
}
