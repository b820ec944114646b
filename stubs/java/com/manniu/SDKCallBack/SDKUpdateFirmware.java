/*
 * Stand-in for the device SDK maker's SDKUpdateFirmware (com.manniu.SDKCallBack), whose code is
 * not part of this repository. Written from the callers in the app only.
 */
package com.manniu.SDKCallBack;

import com.bridatix.camera.presenter.viewinface.UpdateFirmwareCallBackView;

/**
 * Hands tunnel replies to the view until clear() is called. Call-outs are not passed on; the view
 * has no method for them.
 */
public class SDKUpdateFirmware extends SDKObserver {

    private UpdateFirmwareCallBackView view;

    public SDKUpdateFirmware(UpdateFirmwareCallBackView view) {
        this.view = view;
    }

    @Override
    public void clear() {
        super.clear();
        view = null;
    }

    @Override
    public void OnEtsTunnel(String eventType, String pszEventJson, int nlen) {
        UpdateFirmwareCallBackView v = view;
        if (v != null) {
            v.OnEtsTunnel(eventType, pszEventJson, nlen);
        }
    }

    @Override
    public void OnTunnel(String eventType, String pszEventJson, int nlen) {
        UpdateFirmwareCallBackView v = view;
        if (v != null) {
            v.OnTunnel(eventType, pszEventJson, nlen);
        }
    }
}
