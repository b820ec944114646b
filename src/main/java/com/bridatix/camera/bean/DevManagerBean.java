/*
 * Groups a list of DevListsBean.DevicesBean entries with an int devType. The class is
 * Serializable, so serializing it also requires the list and its entries to be serializable.
 */
package com.bridatix.camera.bean;

import java.io.Serializable;
import java.util.List;

public class DevManagerBean implements Serializable {
    private List<DevListsBean.DevicesBean> devices;
    private int devType;

    public List<DevListsBean.DevicesBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DevListsBean.DevicesBean> devices) {
        this.devices = devices;
    }

    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

}
