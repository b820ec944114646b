/*
 * Both callbacks are keyed by jid, carrying an int online state, or a command id with its code.
 */
package com.bridatix.camera.presenter.viewinface;

public interface CmdCallbackView {

    void OnCallOut(String jid, int isOnline);

    void OnEtsTunnel(String jid, String cmdId, int cmdcode);
}
