/*
 * This single callback's only argument is the new name string.
 */
package com.bridatix.camera.presenter.viewinface;

/**
 * 设备更改名称，回调给主界面
 */
public interface NewNameBackView {

	void newNameCallBack(String newName);

}
