/*
 * Success delivers a SetBean, and failure delivers an error string.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.bean.SetBean;

public interface ResetPhonePwdView {

	void onSuccResetPhonepwdView(SetBean setBean);

	void onErrorResetPhonepwdView(String error);

}
