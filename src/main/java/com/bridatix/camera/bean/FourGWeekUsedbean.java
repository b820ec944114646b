package com.bridatix.camera.bean;

import com.bridatix.camera.models.BaseBean;

import java.util.List;

/**
 * Reply of the 4G weekly usage call: one entry per day, gprs in KB.
 */
public class FourGWeekUsedbean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String date;
        private double gprs;

        public String getDate() {
            return date;
        }

        public double getGprs() {
            return gprs;
        }
    }
}
