/*
 * Holds the validity values under data, on top of BaseBean's code/msg envelope. Every value is a
 * plain int.
 */
package com.bridatix.camera.bean;

import com.bridatix.camera.models.BaseBean;

/**
 * Reply of the cloud storage validity call:
 * data{type (1 bought before, 2 never), is_lifetime, remain_day, alarm_storage_days}.
 */
public class PayTimeBean extends BaseBean {
    /**
     * Null until set, so check it before reading any of the values below.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Reads 0 when never set, so an unset type is neither 1 nor 2.
         */
        private int type;
        /**
         * Typed as an int rather than a boolean, so callers compare it against a number.
         */
        private int is_lifetime;
        private int remain_day;
        private int alarm_storage_days;

        public int getType() {
            return type;
        }

        public int getIs_lifetime() {
            return is_lifetime;
        }

        public int getRemain_day() {
            return remain_day;
        }

        public int getAlarm_storage_days() {
            return alarm_storage_days;
        }
    }
}
