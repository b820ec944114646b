/*
 * There are two outcome pairs: a SubUserBean list or an error string, and deletion success or an
 * int code.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.bean.SubUserBean;

import java.util.List;

public interface SharetoFriendView {

	void onSucc(List<SubUserBean> usersBeanInfo);
	void onDelUserSuc();
	void onError(String error);
	void onDelUserErr(int devcode);

}
