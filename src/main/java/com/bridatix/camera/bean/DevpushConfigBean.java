package com.bridatix.camera.bean;

import com.bridatix.camera.models.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the v3 device push config call:
 * {code, msg, pushconfig{pushenable, level, sleepenable, push_list[{alarmType, subAlarmType[]}],
 * sleep_time_range[{bsleeptime, esleeptime}]}}.
 * Serializable because the settings screen passes it in an Intent.
 */
public class DevpushConfigBean extends BaseBean implements Serializable {
    private PushconfigBean pushconfig;

    public PushconfigBean getPushconfig() {
        return pushconfig;
    }

    public static class PushconfigBean implements Serializable {
        /**
         * 1 when alarm push is on. A null push_list with pushenable 1 means every alarm type.
         */
        private int pushenable;
        /**
         * Motion sensitivity.
         */
        private int level;
        /**
         * 0 pushes all day; otherwise sleep_time_range holds the push periods.
         */
        private int sleepenable;
        private List<PushListBean> push_list;
        private List<SleepTimeRangeBean> sleep_time_range;

        public int getPushenable() {
            return pushenable;
        }

        public int getLevel() {
            return level;
        }

        public int getSleepenable() {
            return sleepenable;
        }

        public List<PushListBean> getPush_list() {
            return push_list;
        }

        public List<SleepTimeRangeBean> getSleep_time_range() {
            return sleep_time_range;
        }

        /**
         * One pushed alarm type. subAlarmType stays null for types without sub types.
         */
        public static class PushListBean implements Serializable {
            private int alarmType;
            private List<Integer> subAlarmType;

            public int getAlarmType() {
                return alarmType;
            }

            public void setAlarmType(int alarmType) {
                this.alarmType = alarmType;
            }

            public List<Integer> getSubAlarmType() {
                return subAlarmType;
            }

            public void setSubAlarmType(List<Integer> subAlarmType) {
                this.subAlarmType = subAlarmType;
            }
        }

        /**
         * One push period, begin and end as UTC time-of-day text.
         */
        public static class SleepTimeRangeBean implements Serializable {
            private String bsleeptime;
            private String esleeptime;

            public String getBsleeptime() {
                return bsleeptime;
            }

            public void setBsleeptime(String bsleeptime) {
                this.bsleeptime = bsleeptime;
            }

            public String getEsleeptime() {
                return esleeptime;
            }

            public void setEsleeptime(String esleeptime) {
                this.esleeptime = esleeptime;
            }
        }
    }
}
