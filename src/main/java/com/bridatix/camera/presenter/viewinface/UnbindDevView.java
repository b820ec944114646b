/*
 * Success passes a BaseBean with an id string, and an error passes a message.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.models.BaseBean;

public interface UnbindDevView {

    void onDelDevSucc(BaseBean baseBean, String id);

    void onDelDevError(String msg);

}
