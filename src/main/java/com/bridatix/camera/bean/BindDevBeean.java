package com.bridatix.camera.bean;

/**
 * Payload of the native OnRequestToBindDevice callback: {deviceSn, vn, bindState}.
 * bindState 0 or 3000 means bind, 3001 bound to another user, 3002 already bound to this user.
 */
public class BindDevBeean {
    private String deviceSn;
    private String vn;
    private int bindState;

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getVn() {
        return vn;
    }

    public int getBindState() {
        return bindState;
    }
}
