/*
 * There are two outcome pairs, one returning a FourgBean and the other a FourGWeekUsedbean, and
 * both failures pass strings.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.bean.FourGWeekUsedbean;
import com.bridatix.camera.bean.FourgBean;

public interface FourGView {

	void onSuccFourG(FourgBean fs);

	void onErrorFourG(String error);

	void onGetWeekUsedSuc(
			FourGWeekUsedbean fourGWeekUsedbean);

	void onGetWeekUsedFailed(String msg);

}
