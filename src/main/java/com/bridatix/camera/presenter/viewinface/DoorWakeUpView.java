/*
 * Success carries nothing, and failure carries a message string.
 */
package com.bridatix.camera.presenter.viewinface;

public interface DoorWakeUpView {

    void onDooorWakeSuc();

    void onDoorWakeFailed(String msg);


}
