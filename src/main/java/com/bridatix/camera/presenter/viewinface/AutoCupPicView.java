/*
 * Success delivers a BaseBean, and failure delivers an error string.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.models.BaseBean;

public interface AutoCupPicView {

	void onSuccModify(BaseBean baseBean);

	void onErrorModiffy(String error);

}
