package com.bridatix.camera.bean;

import com.bridatix.camera.models.BaseBean;

/**
 * Reply handed to EventAlarmView. Callers read nothing beyond the code/msg envelope.
 */
public class AlarmDatesBean extends BaseBean {
}
