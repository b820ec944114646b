/*
 * View callbacks reporting a user activation result bean, or error text on failure.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.models.BaseBean;

public interface UserActiveView {


    void onActiveUserSuc(BaseBean mB);

    void onActiveUserFailde(String erroInfo);


}
