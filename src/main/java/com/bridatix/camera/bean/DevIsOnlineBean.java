package com.bridatix.camera.bean;

import com.bridatix.camera.models.BaseBean;

/**
 * Reply of the device online query. state: 0 offline, 1 online, 2 asleep.
 */
public class DevIsOnlineBean extends BaseBean {
    private int state;

    public int getState() {
        return state;
    }
}
