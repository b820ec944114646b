/*
 * Success delivers an UpdateAppBean, and otherwise an error string arrives.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.bean.UpdateAppBean;

public interface CheckUpdateView {

	void callbackOnSucc(UpdateAppBean baseBean);

	void callbackError(String error);

}
