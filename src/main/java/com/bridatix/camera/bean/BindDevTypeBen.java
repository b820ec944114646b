/*
 * Plain holder for a device entry's icon, name and type, with no validation. The int fields read 0
 * and the name null until they are set.
 */
package com.bridatix.camera.bean;

public class BindDevTypeBen {
    private int devIcon;
    private String devName;
    private int devType;

    public void setDevIcon(int devIcon) {
        this.devIcon = devIcon;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public int getDevIcon() {
        return devIcon;
    }

    public int getDevType() {
        return devType;
    }

    public String getDevName() {
        return devName;
    }
}
