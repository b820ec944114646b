/*
 * Success delivers a CloudDeviceBean, the same type CloudDevicesView uses, and failure delivers a
 * message.
 */
package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.models.cloud.CloudDeviceBean;

public interface ShareDevicesListView {

    void onGetShareDevListSuc(CloudDeviceBean cloudDeviceBean);

    void onGetShareDevListFailed(String msg);


}
