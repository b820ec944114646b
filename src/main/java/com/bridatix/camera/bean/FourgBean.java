package com.bridatix.camera.bean;

import com.bridatix.camera.models.BaseBean;

/**
 * Reply of the 4G card call: data{iccid, traffic, used_traffic, remain_traffic, end_time, state,
 * package_name}. end_time is epoch milliseconds as text; state 1 is expired, 2 stopped, 7 not
 * activated.
 */
public class FourgBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String iccid;
        private int traffic;
        private double used_traffic;
        private double remain_traffic;
        private String end_time;
        private int state;
        private String package_name;

        public String getIccid() {
            return iccid;
        }

        public int getTraffic() {
            return traffic;
        }

        public double getUsed_traffic() {
            return used_traffic;
        }

        public double getRemain_traffic() {
            return remain_traffic;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getState() {
            return state;
        }

        public String getPackage_name() {
            return package_name;
        }
    }
}
