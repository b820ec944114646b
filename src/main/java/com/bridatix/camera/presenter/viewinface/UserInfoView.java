/*
 * View callbacks delivering the loaded user info bean, or an error string.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.models.info.UserInfoBean;

public interface UserInfoView {


    void onSucc(UserInfoBean data);
    void onError(String info);
}
