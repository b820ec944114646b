/*
 * Success delivers a ModifyPwdsBean, and an error delivers a message string.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.models.info.ModifyPwdsBean;

public interface ModifyPwdView {

	void OnSucc(ModifyPwdsBean resetPwdBeans);

	void OnError(String msg);

}
