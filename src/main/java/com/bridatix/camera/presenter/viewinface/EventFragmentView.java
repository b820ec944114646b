/*
 * Declares six parallel success and failure pairs, one unsuffixed and five suffixed H, I, X, Y and
 * Z, each passing either an EventFragmentBean or a message string.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.models.event.EventFragmentBean;

/**
 * 报警信息
 *
 */
public interface EventFragmentView {

	void onGetAlarmsSuc(EventFragmentBean alarmDatesBean);

	void onGetAlarmsFailed(String msg);


	/**
	 * Each suffixed pair repeats the first pair's signatures exactly, so only the method name
	 * tells the outcomes apart.
	 */
	void onGetAlarmsSucH(EventFragmentBean alarmDatesBean);

	void onGetAlarmsFailedH(String msg);
	void onGetAlarmsSucI(EventFragmentBean alarmDatesBean);

	void onGetAlarmsFailedI(String msg);
	void onGetAlarmsSucX(EventFragmentBean alarmDatesBean);

	void onGetAlarmsFailedX(String msg);
	void onGetAlarmsSucY(EventFragmentBean alarmDatesBean);

	void onGetAlarmsFailedY(String msg);
	void onGetAlarmsSucZ(EventFragmentBean alarmDatesBean);

	void onGetAlarmsFailedZ(String msg);

}
