/*
 * Static helpers that send configuration get and set requests to a device, named by serial,
 * through MNJni's message tunnel. They cover the video mirror flag, the day/night colour mode and
 * the voice prompt for when the camera cannot reach its access point. Each sends a fixed JSON
 * request with its own id (158, 300 to 303). The getters return nothing, so their replies come
 * back asynchronously through the tunnel.
 */
package com.bridatix.camera.tools;

import RENVERA.MNJni;

public class ConfigManager {


    public static  void setVideoCap(String sn, boolean status){
        // status is concatenated as a bare JSON literal: true gives "table":true.
        String setP ="{\"id\":158,\"method\":\"configManager.setConfig\",\"params\":{\"channel\":0,\"name\":\"VideoInOptions[0].Mirror\",\"table\":"+status+"}}";
        MNJni.RequestWithMsgTunnel(sn,setP);
    }


    public static  void setDayNightColor(String sn, int status){
        // An int status becomes a number, so 2 gives "table":2.
        String setP ="{\"id\":301,\"method\":\"configManager.setConfig\",\"params\":{\"channel\":0,\"name\":\"VideoInOptions[0].DayNightColor\",\"table\":"+status+"}}";
        MNJni.RequestWithMsgTunnel(sn,setP);
    }

    public static  void getDayNightColor(String sn) {
        String setP = "{\"id\":300,\"method\":\"configManager.getConfig\",\"params\":{\"channel\":0,\"name\":\"VideoInOptions[0].DayNightColor\"}}";
        MNJni.RequestWithMsgTunnel(sn,setP);
    }


    public static  void setCamOfflinePrompt(String sn, boolean status){
        String setP ="{\"id\":303,\"method\":\"configManager.setConfig\",\"params\":{\"channel\":0,\"name\":\"WirelessStatus.CannotConnectAP.EventHandler.VoiceEnable\",\"table\":"+status+"}}";
        MNJni.RequestWithMsgTunnel(sn,setP);
    }

    public static  void getCamOfflinePrompt(String sn) {
        String setP = "{\"id\":302,\"method\":\"configManager.getConfig\",\"params\":{\"channel\":0,\"name\":\"WirelessStatus.CannotConnectAP.EventHandler.VoiceEnable\"}}";
        MNJni.RequestWithMsgTunnel(sn,setP);
    }







}
