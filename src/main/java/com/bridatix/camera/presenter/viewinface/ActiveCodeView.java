/*
 * Success delivers a BaseBean, and failure delivers a message string.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.models.BaseBean;

public interface ActiveCodeView {

    void onGetActiveCodeSucc(BaseBean baseBean);

    void onGetActiveCodeFailed(String msg);


}
