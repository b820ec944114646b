/*
 * Success delivers an EmailPwdBean, and failure delivers an error string.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.bean.EmailPwdBean;

public interface SetPwdByEmailView {

	public void onSuccEmail(EmailPwdBean setBean);

	public void onErrorEmail(String error);

}
