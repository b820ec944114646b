/*
 * Holds the parsed SD-card query reply: a count of recordings found and a list of InfoBean
 * entries, each with start and end time strings and three integers. The fields are filled by name
 * through the getters and setters, so their names must keep matching the reply's keys.
 */
package com.vallavel.ruler.bean;

import java.util.List;

/**
 * Replacement for the app-local ruler module: the device's SD-card query reply
 * {@code {"found":n,"info":[{"starttime":"yyyy-MM-dd HH:mm:ss","endtime":...,"videotype":..,
 * "number":..,"index":..}]}}, read with fastjson {@code JSON.toJavaObject}.
 */
public class TimeCardBean {

    // 找到的录像条数
    private int found;
    /**
     * Null until set, and its length is not checked against found anywhere here.
     */
    private List<InfoBean> info;

    public int getFound() {
        return found;
    }

    public void setFound(int found) {
        this.found = found;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * One recording on the card; start and end are "yyyy-MM-dd HH:mm:ss".
     */
    public static class InfoBean {

        /**
         * Stored as received text and not parsed here, so a malformed time passes through
         * unchanged.
         */
        private String starttime;
        private String endtime;
        private int videotype;
        private int number;
        private int index;

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public int getVideotype() {
            return videotype;
        }

        public void setVideotype(int videotype) {
            this.videotype = videotype;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
