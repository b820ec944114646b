/*
 * Stand-in for the device SDK maker's com.manniu.SDKCallBack classes, whose code is not part of
 * this repository. Written from the callers in the app only.
 */
package com.manniu.SDKCallBack;

import com.bridatix.camera.managers.RenveRaProcessor;

import java.nio.ByteBuffer;

import RENVERA.IMNSdkCallBack;

/**
 * Base of SDKCmd and SDKUpdateFirmware: registers with RenveRaProcessor on construction and
 * ignores every callback that a subclass does not pass on, until clear() unregisters it.
 */
abstract class SDKObserver implements IMNSdkCallBack {

    SDKObserver() {
        RenveRaProcessor.getInstance().addObserver(this);
    }

    /**
     * Unregisters, so nothing reaches the view afterwards.
     */
    public void clear() {
        RenveRaProcessor.getInstance().removeObserver(this);
    }

    @Override
    public void OnEtsTunnel(String eventType, String pszEventJson, int nlen) {
    }

    @Override
    public void OnCallOut(String pszEventJson, int nlen) {
    }

    @Override
    public void OnTunnel(String eventType, String pszEventJson, int nlen) {
    }

    @Override
    public void OnStatus(long lTaskContext, int nChannelId, int nStatus, String pszData, long dwUserData) {
    }

    @Override
    public void OnCommand(long lTaskContext, int nChannelId, int nCommand, int nResult, String pszData, int nLen) {
    }

    @Override
    public void OnTaskStatus(long lTaskContext, long dwUserData, int nTaskStatus, float fProgress) {
    }

    @Override
    public void OnVideoData(long lTaskContext, int nChannelId, long dwUserData, int eDataType, byte[] pRGBData, int nDataLen,
                            ByteBuffer pY, ByteBuffer pU, ByteBuffer pV, int nWidth, int nHeight,
                            int nStrideY, int nStrideU, int nStrideV, int nFps, int nSliceType, int nYear, int nMonth, int nDay,
                            int nHour, int nMinute, int nSecond, long nNetSpeed) {
    }

    @Override
    public void OnVideoDataByte(long lTaskContext, int nChannelId, long dwUserData, int eDataType, byte[] pRGBData, int nDataLen,
                                byte[] pY, byte[] pU, byte[] pV, int nWidth, int nHeight,
                                int nStrideY, int nStrideU, int nStrideV, int nFps, int nSliceType, int nYear, int nMonth, int nDay,
                                int nHour, int nMinute, int nSecond, long nNetSpeed) {
    }

    @Override
    public void OnAudioData(long lTaskContext, int nChannelId, long dwUserData, ByteBuffer pInData, int nDataLen, int eDataType) {
    }

    @Override
    public void OnAudioDataByte(long lTaskContext, int nChannelId, long dwUserData, byte[] pInData, int nDataLen, int eDataType) {
    }

    @Override
    public void OnSessionCtrl(long lTaskContext, int eSessionCtrlType, String pJSON, int nlen) {
    }
}
