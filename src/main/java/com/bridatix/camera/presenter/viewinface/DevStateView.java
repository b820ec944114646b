/*
 * Success delivers a DevInfoStateBean, and an error delivers a string.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.bean.DevInfoStateBean;

public interface DevStateView {

	void onSuccState(DevInfoStateBean mess);

	void onError(String e);

}
