/*
 * Orders alarm beans by ascending alarm time, so sorting with it puts the earliest alarm first.
 */
package com.bridatix.camera.modules.attendance.comparator;

import com.bridatix.camera.models.event.AlarmsBean;

import java.util.Comparator;

public class AlarmsComparator implements Comparator<AlarmsBean> {
    @Override
    public int compare(AlarmsBean object1, AlarmsBean object2) {
        return Long.compare(object1.getAlarmTime(), object2.getAlarmTime());
    }
}
