/*
 * Success delivers an AutoSuccBean, and an error delivers a string.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.bean.AutoSuccBean;

public interface CoverAutoView {

	void onSucc(AutoSuccBean success);

	void onError(String e);

}
