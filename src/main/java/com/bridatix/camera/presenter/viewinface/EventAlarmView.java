/*
 * Success delivers an AlarmDatesBean, and failure delivers a message string.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.bean.AlarmDatesBean;

public interface EventAlarmView {

    void onGetAlarmsSuc(AlarmDatesBean bean);

    void onGetAlarmsFailed(String msg);


}
