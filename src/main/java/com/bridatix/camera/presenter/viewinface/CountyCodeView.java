package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.models.county.CountyCodeBean;

/**
 * Failure comes in two forms: an int code or a text message.
 */
public interface CountyCodeView {

	void onSuccCountyCode(CountyCodeBean codeBean , boolean isinternational);

	void onErrorCountyCode(int error);

	void onError(String errmsg);

}
