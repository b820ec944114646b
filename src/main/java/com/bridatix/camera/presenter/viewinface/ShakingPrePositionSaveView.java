/*
 * Success delivers a PrePositionSaveBean, and failure delivers a message string, as in the list
 * view.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.bean.PrePositionSaveBean;

public interface ShakingPrePositionSaveView {

    void onSavePositionSuc(PrePositionSaveBean shakingPrePositionBean);

    void onSavePositionFailed(String msg);

}
