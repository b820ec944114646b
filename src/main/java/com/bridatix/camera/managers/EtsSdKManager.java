/*
 * Holds one listener in a shared instance and relays each onEtsMsg message and length to its
 * OnCallOut. A later setter call replaces the listener, and messages are dropped while none is
 * set.
 */
package com.bridatix.camera.managers;

import RENVERA.EtsMsgLinstener;

public class EtsSdKManager {

    private EtsMsgLinstener msgLinstener;

    public static EtsSdKManager getInstance() {
        return Factory.INSTANCE;
    }

    public void setOnEtsMsgLinstener(EtsMsgLinstener linstener){
        msgLinstener=linstener;
    }

    public void onEtsMsg(String msg,int len){
       if(msgLinstener!=null) msgLinstener.OnCallOut(msg,len);
    }



    private static class Factory {
        private static EtsSdKManager INSTANCE = new EtsSdKManager();
    }
}
