/*
 * Static senders of storage and system commands to a device, named by serial, over MNJni's message
 * tunnel. Each is a fixed JSON request with its own id, and none waits for or returns a reply.
 */
package com.bridatix.camera.tools;

import RENVERA.MNJni;

public class DevStorageManager {


    public static final int  FORMAT_SD_CARD_ID = 3000;

    public static  void formatPatition(String sn,String partitions){
        // partitions is inserted unquoted as the pointer, for example the pointer from
        // DevInfoManager's 8000 reply, targeting part 0.
        String setP = "{\"method\":\"devStorage.formatPatition\",\"params\":{\"pointer\" : "+partitions+",\"part\" : 0},\"session\":524068813,\"id\":"+FORMAT_SD_CARD_ID+"}";
        MNJni.RequestWithMsgTunnel(sn,setP);
    }

    public static  void tfCardInit(String sn){
        String tfCardInit = "{\"id\":3010,\"method\":\"magicBox.getProductDefinition\",\"params\":{\"name\":\"SDcardInit\"}}";
        MNJni.RequestWithMsgTunnel(sn,tfCardInit);
    }

    public static  void reboot(String sn){
        String reboot = "{\"id\":193,\"method\":\"magicBox.reboot\",\"params\":null}";
        MNJni.RequestWithMsgTunnel(sn,reboot);
    }


}
