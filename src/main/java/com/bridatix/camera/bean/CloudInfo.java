/*
 * Holds a reply made of a message, a list of Device entries and two nested objects, chan_conf and
 * collects. Their classes declare no fields, so nothing inside them is kept. Every field is null
 * until its setter runs, so callers should check getData before iterating.
 */
package com.bridatix.camera.bean;

import java.util.List;

public class CloudInfo {

    /**
     * chan_conf : {}
     * msg :
     * collects : {}
     * data : []
     */

    private ChanConfBean chan_conf;
    private String msg;
    private CollectsBean collects;
    private List<Device> data;

    public ChanConfBean getChan_conf() {
        return chan_conf;
    }

    public void setChan_conf(ChanConfBean chan_conf) {
        this.chan_conf = chan_conf;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public CollectsBean getCollects() {
        return collects;
    }

    public void setCollects(CollectsBean collects) {
        this.collects = collects;
    }

    public List<Device> getData() {
        return data;
    }

    public void setData(List<Device> data) {
        this.data = data;
    }

    public static class ChanConfBean {
    }

    public static class CollectsBean {
    }
}
