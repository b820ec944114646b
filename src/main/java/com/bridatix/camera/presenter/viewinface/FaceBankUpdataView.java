/*
 * Failure delivers a message string, and success delivers a BaseBean.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.models.BaseBean;

public interface FaceBankUpdataView {

	void onUpDataBankFailed(String s);

	void onUpDataBankSuc(BaseBean baseBean);

}
