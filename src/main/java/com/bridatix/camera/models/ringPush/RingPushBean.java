package com.bridatix.camera.models.ringPush;

import java.io.Serializable;

/**
 * Alarm push payload: deviceSn, deviceType, alarmId, alarmTime, alarmType, subAlarmType, plus the
 * notification title and content. Push data maps carry every value as text, so the types are
 * text except alarmTime (epoch milliseconds). Serializable because it is passed in Intents.
 */
public class RingPushBean implements Serializable {
    private String title;
    private String content;
    private String deviceSn;
    private String deviceType;
    private String alarmId;
    private long alarmTime;
    private String alarmType;
    private String subAlarmType;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public long getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(long alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public String getSubAlarmType() {
        return subAlarmType;
    }
}
