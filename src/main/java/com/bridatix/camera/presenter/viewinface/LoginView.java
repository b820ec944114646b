/*
 * Success delivers a LoginBeanInfo, and failure delivers a message string.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.models.login.LoginBeanInfo;

public interface LoginView {

	void onSucc(LoginBeanInfo baseBean);

	void onErrorLogin(String msg);


}
