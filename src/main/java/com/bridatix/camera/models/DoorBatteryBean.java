/*
 * Maps the power state reply to a list of battery entries under params, keeping charging and
 * percent but not name.
 */
package com.bridatix.camera.models;

import java.util.List;

/**
 * Device reply to faceBoard.getPowerState (id 1001):
 * {"id":1001,"params":{"battery":[{"charging":true,"name":"FaceBoard0 Battery1","percent":14}]}}.
 */
public class DoorBatteryBean {
    private ParamsBean params;

    public ParamsBean getParams() {
        return params;
    }

    public static class ParamsBean {
        /**
         * One entry per battery as sent. A null or empty list leaves nothing to read, so check
         * before indexing.
         */
        private List<BatteryBean> battery;

        public List<BatteryBean> getBattery() {
            return battery;
        }

        public static class BatteryBean {
            private boolean charging;
            private int percent;

            public boolean isCharging() {
                return charging;
            }

            /**
             * The percentage as sent, e.g. 14 in the sample. It reads 0 when unset, and there is
             * no range check.
             */
            public int getPercent() {
                return percent;
            }
        }
    }
}
