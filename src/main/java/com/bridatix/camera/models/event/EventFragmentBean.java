package com.bridatix.camera.models.event;

import com.bridatix.camera.models.BaseBean;

import java.util.List;

/**
 * Reply of the alarm list call: {code, msg, alarms[]}.
 */
public class EventFragmentBean extends BaseBean {
    private List<AlarmsBean> alarms;

    public List<AlarmsBean> getAlarms() {
        return alarms;
    }
}
