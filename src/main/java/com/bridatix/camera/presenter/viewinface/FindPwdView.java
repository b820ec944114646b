/*
 * Success delivers a BaseBean, and failure delivers a string.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.models.BaseBean;

public interface FindPwdView {

    void onFindPwdSuc(BaseBean resetPwdBean);

    void onFindPwdFailed(String com);

}
