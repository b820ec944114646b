/*
 * Success carries nothing, and failure carries a message string.
 */
package com.bridatix.camera.presenter.viewinface;

public interface ShareInviteBindView {

    void onGetShareInviteBindSuc();

    void onGetShareInviteBindFailed(String msg);


}
