/*
 * Success delivers a FirmVersionBean, and an error delivers a message string.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.models.setmain.FirmVersionBean;

public interface FirmView {

	void onSuccVersion(FirmVersionBean version);

	void onErrrorVersion(String msg);

}
