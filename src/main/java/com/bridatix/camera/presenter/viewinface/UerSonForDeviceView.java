/*
 * The success and error callbacks each deliver a single string.
 */
package com.bridatix.camera.presenter.viewinface;

public interface UerSonForDeviceView {

    void onSuccUerSon(String str);

    void onErrorUserSon(String msg);


}
