package com.bridatix.camera.models.event;

import java.io.Serializable;

/**
 * One alarm event of the alarm list reply. Times are epoch milliseconds; vStartTime and vEndTime
 * bound the clip. Serializable because SameTimeMessage carries it in an Intent.
 */
public class AlarmsBean implements Serializable {
    private String alarmId;
    private long alarmTime;
    private int alarmType;
    private int subAlarmType;
    private String deviceSn;
    private String devName;
    private String imageUrl;
    private String videoUrl;
    private String personName;
    private long vStartTime;
    private long vEndTime;

    /**
     * Local flag: the item is selected in the playback list.
     */
    public boolean isSelectState;
    /**
     * Local flag: the item's clip is playing.
     */
    public boolean playState;

    public String getAlarmId() {
        return alarmId;
    }

    public long getAlarmTime() {
        return alarmTime;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public int getSubAlarmType() {
        return subAlarmType;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getDevName() {
        return devName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getPersonName() {
        return personName;
    }

    public long getVStartTime() {
        return vStartTime;
    }

    public long getVEndTime() {
        return vEndTime;
    }
}
