/*
 * Stand-in for the device SDK maker's SDKCmd (com.manniu.SDKCallBack), whose code is not part of
 * this repository. Written from the callers in the app only.
 */
package com.manniu.SDKCallBack;

import com.bridatix.camera.presenter.viewinface.CmdCallbackView;

/**
 * Hands tunnel replies and call-outs to the view until clear() is called. Replies for every
 * device arrive; the view filters by serial.
 */
public class SDKCmd extends SDKObserver {

    private CmdCallbackView view;

    public SDKCmd(CmdCallbackView view) {
        this.view = view;
    }

    @Override
    public void clear() {
        super.clear();
        view = null;
    }

    @Override
    public void OnEtsTunnel(String eventType, String pszEventJson, int nlen) {
        CmdCallbackView v = view;
        if (v != null) {
            v.OnEtsTunnel(eventType, pszEventJson, nlen);
        }
    }

    @Override
    public void OnCallOut(String pszEventJson, int nlen) {
        CmdCallbackView v = view;
        if (v != null) {
            v.OnCallOut(pszEventJson, nlen);
        }
    }
}
