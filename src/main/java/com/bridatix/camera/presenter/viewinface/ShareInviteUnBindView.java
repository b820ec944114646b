/*
 * Success carries nothing, and failure carries a message string.
 */
package com.bridatix.camera.presenter.viewinface;

public interface ShareInviteUnBindView {

    void onGetShareInviteUnBindSuc();

    void onGetShareInviteUnBindFailed(String msg);


}
