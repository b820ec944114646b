/*
 * Success carries nothing, and failure carries a message string.
 */
package com.bridatix.camera.presenter.viewinface;

public interface ShareWatchTimeView {

    void onShareWatchTimeSuc();

    void onShareWatchTimeFailed(String msg);


}
