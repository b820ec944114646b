/*
 * Both callbacks take no arguments, so a failure carries no message text.
 */
package com.bridatix.camera.presenter.viewinface;

public interface AlarmDelView {

    void onDelAlarmsSuc();

    void onDelAlarmsFailed();


}
