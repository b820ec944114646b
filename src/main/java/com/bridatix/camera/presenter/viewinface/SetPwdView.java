/*
 * Success delivers a BaseBean, and an error delivers a message string.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.models.BaseBean;

public interface SetPwdView {

    void onSetPwdSucc(BaseBean baseBean);

    void onSetPwdError(String msg);

}
