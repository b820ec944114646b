/*
 * View callbacks for getting push settings, delivered as a bean, and setting them; each failure
 * carries text.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.models.pushconfig.UserPushconfigBean;

public interface UserPushconfigView {



    void onGetPushConfigSuc(UserPushconfigBean data);
    void onGetPushConfigFailed(String info);

    void onSetPushConfigSuc();
    void onSetPushConfigFailed(String info);
}
