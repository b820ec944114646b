package com.bridatix.camera.modules.attendance.comparator;

import com.bridatix.camera.models.event.AlarmsBean;

import java.util.Comparator;

/**
 * Comparator over AlarmsBean entries, built from each entry's getAlarmTime value.
 */
public class AlarmsComparator implements Comparator<AlarmsBean> {
    @Override
    public int compare(AlarmsBean object1, AlarmsBean object2) {
        return (int) (object1.getAlarmTime() + "".compareTo("" + object2.getAlarmTime()));
    }
}
