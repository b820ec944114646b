package com.bridatix.camera.bean;

/**
 * Flat JSON filled by RequestDeviceBaseInfo: {wifiSignal, linkMode}. The screen adds the device
 * name before listing it.
 */
public class WifiSignBean {
    /**
     * Signal strength in percent.
     */
    private int wifiSignal;
    private int linkMode;
    private String devName;

    public int getWifiSignal() {
        return wifiSignal;
    }

    public int getLinkMode() {
        return linkMode;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }
}
