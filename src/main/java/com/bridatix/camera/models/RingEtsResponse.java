package com.bridatix.camera.models;

/**
 * Doorbell call-out text delivered by OnCallOut: {type, alarmId, alarmTime, deviceSn}. type 1 is
 * a ring; alarmTime is epoch milliseconds.
 */
public class RingEtsResponse {
    private int type;
    private String alarmId;
    private long alarmTime;
    private String deviceSn;

    public int getType() {
        return type;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public long getAlarmTime() {
        return alarmTime;
    }

    public String getDeviceSn() {
        return deviceSn;
    }
}
