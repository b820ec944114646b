/*
 * View callbacks delivering the user's device types bean, or an error message.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.bean.UserDevTypesBean;

public interface UserDevTypesView {


    void onSuccDevType(UserDevTypesBean data);

    void onError(String info);
}
