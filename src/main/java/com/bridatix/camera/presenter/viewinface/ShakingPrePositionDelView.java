/*
 * Success passes a PrePositionDelBean, but failure passes a plain Object rather than a string.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.bean.PrePositionDelBean;

public interface ShakingPrePositionDelView {

    void delPrePositionSuc(PrePositionDelBean shakingPrePositionBean);

    void delPrePositionFailed(Object msg);

}
