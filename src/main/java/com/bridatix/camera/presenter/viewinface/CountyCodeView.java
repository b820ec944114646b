/*
 * Success passes a CountryCodeBean plus an international flag, and failures arrive as an int code
 * or a message string.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.bean.CountryCodeBean;

public interface CountyCodeView {

	void onSuccCountyCode(CountryCodeBean codeBean , boolean isinternational);

	void onErrorCountyCode(int error);

	void onError(String errmsg);

}
