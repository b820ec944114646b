/*
 * onSucc receives a BaseBean, and onError receives a message string.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.models.BaseBean;

public interface FeedbackView {

	void onSucc(BaseBean msg);

	void onError(String msg);

}
