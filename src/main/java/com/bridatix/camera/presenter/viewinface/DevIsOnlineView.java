/*
 * Success delivers a DevIsOnlineBean, and failure delivers a message string.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.bean.DevIsOnlineBean;

public interface DevIsOnlineView {

	void onGetOnLineStateSucc(DevIsOnlineBean isOnlineBean);

	void onGetOnLineStateFailed(String msg);

}
