/*
 * Success delivers a PrePositionGetBean, and failure delivers a message string, as in the save
 * view.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.bean.PrePositionGetBean;

public interface ShakingPrePositionListView {

    void getPrePositionSuc(PrePositionGetBean shakingPrePositionBean);

    void getPrePositionFailed(String msg);

}
