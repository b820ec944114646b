/*
 * Success delivers a DevListsBean, and failure delivers an error string.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.bean.DevListsBean;

/**
 * 设备列表
 *
 */
public interface DevListsView {

	void onSuccDevListsData(DevListsBean listsBean);

	void onErrorDevListsData(String error);

}
