/*
 * Success is split into PayBean and PayTimeBean callbacks, which share one string-based error
 * callback.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.bean.PayBean;
import com.bridatix.camera.bean.PayTimeBean;

public interface PayView {

	void onSucc(PayBean data);

	void onError(String error);

	void onPayTimeSucc(PayTimeBean data);

}
