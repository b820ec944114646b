package com.bridatix.camera.presenter.viewinface;

/**
 * Both outcomes arrive as plain strings, not beans.
 */
public interface UpdateDevNameView {

    /***
     * 请求成功
     *
     * @param message
     */
    void onReqSetNameSuccess(String message);

    /**
     * 请求失败
     *
     * @param error
     */
    void onReqSetNameError(String error);

}
