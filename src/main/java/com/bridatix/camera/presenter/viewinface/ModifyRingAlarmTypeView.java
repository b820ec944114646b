/*
 * Success delivers a BaseBean, and failure delivers a message string.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.models.BaseBean;

public interface ModifyRingAlarmTypeView {

    void OnModifyRingAlarmTypeSuc(BaseBean baseBean);

    void OnModifyRingAlarmTypeFailed(String msg);


}
