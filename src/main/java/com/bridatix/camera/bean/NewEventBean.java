/*
 * Groups the alarms of one device under a title: devname, a title with a numeric titleid, and two
 * separate AlarmsBean lists read through getAlarmsFamily and getAlarmsStronger.
 */
package com.bridatix.camera.bean;

import com.bridatix.camera.models.event.AlarmsBean;

import java.util.List;

public class NewEventBean {
    /**
     * The fields are public and also reachable through the accessors, so both paths touch the same
     * value; the lists start null, not empty.
     */
    public String devname = null;
    public List<AlarmsBean> alarmsFamily = null;
    public List<AlarmsBean> alarmsStronger = null;
    public String title = null;
    public long titleid = 0;

    public NewEventBean() {
    }

    /**
     * The int argument is ignored, so this builds the same empty bean as the no-argument
     * constructor.
     */
    public NewEventBean(int i) {
    }

    public long getTitleid() {
        return titleid;
    }

    public void setTitleid(long titleid) {
        this.titleid = titleid;
    }

    public String getDevname() {
        return devname;
    }

    /**
     * The argument, named time, is stored into devname.
     */
    public void setDevname(String time) {
        this.devname = time;
    }

    public List<AlarmsBean> getAlarmsFamily() {
        return alarmsFamily;
    }

    public void setAlarmsFamily(List<AlarmsBean> list) {
        this.alarmsFamily = list;
    }

    public List<AlarmsBean> getAlarmsStronger() {
        return alarmsStronger;
    }

    public void setAlarmsStronger(List<AlarmsBean> list) {
        this.alarmsStronger = list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
