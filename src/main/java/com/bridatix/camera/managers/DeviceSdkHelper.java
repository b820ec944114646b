/*
 * Fans out bind-device requests to every registered listener. A lazily created shared instance
 * implements the callback itself and keeps a locked observer list. On each OnRequestToBindDevice
 * it logs the JSON and forwards it, with its length, to a copy of that list.
 */
package com.bridatix.camera.managers;

import RENVERA.IBindDeviceCallBack;

import com.bridatix.camera.utils.LogUtil;

import java.util.ArrayList;

public class DeviceSdkHelper implements IBindDeviceCallBack {
    private final static String TAG = DeviceSdkHelper.class.getSimpleName();

    /**
     * Guarded by its own monitor; contains() relies on equals, so adding the same observer twice
     * registers it only once.
     */
    private ArrayList<IBindDeviceCallBack> observers = new ArrayList<>();

    private DeviceSdkHelper() {

    }

    public static DeviceSdkHelper getInstance() {
        return Factory.helper;
    }

    public void addObserver(IBindDeviceCallBack observer) {
        synchronized (observers) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    public void removeObserver(IBindDeviceCallBack observer) {
        synchronized (observers) {
            if (observers.contains(observer)) {
                observers.remove(observer);
            }
        }
    }

    @Override
    public void OnRequestToBindDevice(String pszJson, int nlen) {
        LogUtil.i(TAG, pszJson);
        // Copying under the lock lets observers add or remove themselves during delivery without a
        // ConcurrentModificationException, and keeps the lock released while callbacks run.
        ArrayList<IBindDeviceCallBack> snapshot;
        synchronized (observers) {
            snapshot = new ArrayList<>(observers);
        }
        for (int i = 0; i < snapshot.size(); i++) {
            IBindDeviceCallBack bindDeviceCallBack = snapshot.get(i);
            bindDeviceCallBack.OnRequestToBindDevice(pszJson, nlen);
        }
    }

    /**
     * The JVM initializes this holder once, on the first getInstance call, so every caller gets
     * the same helper.
     */
    private static class Factory {
        private static DeviceSdkHelper helper = new DeviceSdkHelper();
    }
}
