package com.bridatix.camera.presenter.viewinface;

import com.bridatix.camera.models.setmain.FirmVersionBean;

/**
 * Two independent pairs: firmware version, and name setting, which returns plain strings.
 */
public interface SETMainView {

    /**
     * 获取版本号成功
     *
     * @param version
     */
    void onSuccFirmVersion(FirmVersionBean version);

    /**
     * 获取固件版本号失败
     *
     * @param error
     */
    void onErrorFirmVersion(String error);

    /***
     * 设备云号请求成功
     *
     * @param message
     */
    void onReqSetNameSuccess(String message);

    /**
     * 设备云号请求失败
     *
     * @param error
     */
    void onReqSetMameError(String error);
}
