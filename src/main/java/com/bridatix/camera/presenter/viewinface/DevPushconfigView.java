/*
 * The get pair returns a DevpushConfigBean, while the set pair's success carries no payload and
 * both failures pass strings.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.bean.DevpushConfigBean;

public interface DevPushconfigView {

	void onGetDevCfgFailed(String string);

	void onGetDevCfgV3Suc(DevpushConfigBean devpushConfigBean);

	void onSetDevCfgFailed(String string);

	void onSetDevCfgSuc();

}
