/*
 * Keeps one shared list of observers and fans each native SDK callback out to them. The single
 * instance comes from getInstance, observers join through addObserver and leave through
 * removeObserver, and each of the six callback methods just loops over the list calling the same
 * method with the same arguments. Nothing is buffered: a callback that arrives while no observer
 * is registered is dropped.
 */
package com.bridatix.camera.managers;

import RENVERA.IMNSdkCallBack;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives the SDK callbacks that MNJni gets from native code and passes each one on to every
 * registered observer, in the order they were added. Calls run on the thread native code used.
 */
public class RenveRaProcessor {

    /**
     * Copy-on-write, so an observer may remove itself while a callback is being delivered.
     */
    private final CopyOnWriteArrayList<IMNSdkCallBack> observers = new CopyOnWriteArrayList<>();

    /**
     * Private, so the instance held by Factory is the only one.
     */
    private RenveRaProcessor() {

    }

    /**
     * Factory is loaded on the first call, so the instance is built lazily and exactly once, with
     * class initialization making that thread safe.
     */
    public static RenveRaProcessor getInstance() {
        return Factory.INSTANCE;
    }

    /**
     * Adding the same observer twice is ignored.
     */
    public void addObserver(IMNSdkCallBack observer) {
        observers.addIfAbsent(observer);
    }

    /**
     * Removing an observer that was never added changes nothing.
     */
    public void removeObserver(IMNSdkCallBack observer) {
        observers.remove(observer);
    }

    public void OnVideoDataByte(long lTaskContext, int nChannelId, long dwUserData, int eDataType, byte[] pRGBData, int nDataLen,
                                byte[] pY, byte[] pU, byte[] pV, int nWidth, int nHeight,
                                int nStrideY, int nStrideU, int nStrideV, int nFps, int nSliceType, int nYear, int nMonth, int nDay,
                                int nHour, int nMinute, int nSecond, long lNetworkFlowPerSecond) {
        // The loop walks a snapshot of the list, so an observer added or removed during delivery
        // only affects later callbacks; an exception thrown by an observer leaves this method, and
        // observers after it miss this call.
        for (IMNSdkCallBack observer : observers) {
            // The same array objects go to every observer, so an observer that writes into them
            // changes what later observers read.
            observer.OnVideoDataByte(lTaskContext, nChannelId, dwUserData, eDataType, pRGBData, nDataLen,
                    pY, pU, pV, nWidth, nHeight,
                    nStrideY, nStrideU, nStrideV, nFps, nSliceType, nYear, nMonth, nDay,
                    nHour, nMinute, nSecond, lNetworkFlowPerSecond);
        }
    }

    public void OnAudioDataByte(long lTaskContext, int nChannelId, long dwUserData, byte[] pInData, int nDataLen, int eDataType) {
        for (IMNSdkCallBack observer : observers) {
            observer.OnAudioDataByte(lTaskContext, nChannelId, dwUserData, pInData, nDataLen, eDataType);
        }
    }

    public void OnEtsTunnel(String eventType, String data, int nlen) {
        for (IMNSdkCallBack observer : observers) {
            observer.OnEtsTunnel(eventType, data, nlen);
        }
    }

    public void OnTaskStatus(long lTaskContext, long dwUserData, int nStatus, float fProgress) {
        for (IMNSdkCallBack observer : observers) {
            observer.OnTaskStatus(lTaskContext, dwUserData, nStatus, fProgress);
        }
    }

    public void OnCallOut(String data, int nlen) {
        for (IMNSdkCallBack observer : observers) {
            observer.OnCallOut(data, nlen);
        }
    }

    public void OnSessionCtrl(long lTaskContext, int nSessionCtrlType, String pszData, int nLen) {
        for (IMNSdkCallBack observer : observers) {
            observer.OnSessionCtrl(lTaskContext, nSessionCtrlType, pszData, nLen);
        }
    }

    /**
     * Holder class, loaded only when getInstance first reads INSTANCE.
     */
    private static class Factory {
        private static final RenveRaProcessor INSTANCE = new RenveRaProcessor();
    }
}
