/*
 * Success delivers a UserInfoBean, and an error delivers a message string.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.models.info.UserInfoBean;

public interface EditInfoView {

	void onSucc(UserInfoBean userInfoBean);

	void onError(String msg);

}
