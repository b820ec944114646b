/*
 * Logs out of the native SDK on a new thread; only when a listener is given does it also destroy
 * each device link in Constants.DEVLIST, empty that list and call onSdklogoutSuc, which runs on
 * that background thread rather than the main thread.
 */
package com.bridatix.camera;

import RENVERA.MNJni;

import com.bridatix.camera.utils.Constants;

/*
* RENVERA 退出接口调用，
* */
public class SdkLogin {
    private OnSdkLogoutListener mLogoutListener;

    public interface OnSdkLogoutListener {
        public void onSdklogoutSuc();
    }

    public void SdkLogout(OnSdkLogoutListener listener) {
        mLogoutListener = listener;
        new Thread(()->{
            MNJni.Logout();
            if (listener != null) {
                for (int i = 0; i < Constants.DEVLIST.size(); i++) {
                    MNJni.DestroyLink(Constants.DEVLIST.get(i).getSn());
                }
                if(Constants.DEVLIST.size()>0){
                    Constants.DEVLIST.clear();
                }
                listener.onSdklogoutSuc();
            }
        }).start();
    }
}
