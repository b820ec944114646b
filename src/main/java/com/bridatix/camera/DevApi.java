/*
 * Holds ready-made JSON request strings for a device, each an object with a "method" name,
 * "params" and a numeric "id". Reads of a named setting use configManager.getConfig with
 * params.name. Writes use configManager.setConfig with the name, the new value in "table" and
 * empty "options". Ids are not all distinct: setDynicfalse and setDynictrue share 69, and
 * setMNAlarmCloudRecord reuses 152 from the call inside getDelDevice. Only the first three are
 * final; the rest are mutable statics, apart from getDelDevice, which is an instance field.
 */
package com.bridatix.camera;

public class DevApi {
    /**
     * Reads the Language setting.
     */
    public final static String
            getMyLan ="{\"id\":153," +
            "\"method\":\"configManager.getConfig\"," +
            "\"params\":{\"name\":\"Language\"}}";

    public final static String
            getVoiceSwitch ="{\"id\":601," +//声音开关
            "\"method\":\"configManager.getConfig\"," +
            "\"params\":{\"name\":\"Sound.SilentMode\"}}";

    /**
     * Reads the AudioOutputVolume setting.
     */
    public final static String
            getVolume ="{\"id\":187," +
            "\"method\":\"configManager.getConfig\"," +
            "\"params\":{\"name\":\"AudioOutputVolume\"}}";

    /**
     * Despite its name, this calls getConfig on VideoStandard and carries no value to set.
     */
    public static String setPal="{\"id\":230," +
        "\"method\":\"configManager.getConfig\"," +
        "\"params\": {\"name\":\"VideoStandard\"}" +
        "}";
    /**
     * This and setBreathOutput send null params, while setBreath and getSupportSDCard query
     * magicBox.getProductDefinition by name.
     */
    public static String setBreathInput="{\"id\":202," +
            "\"method\":\"devAudioInput.factory.getCollect\","+
            "\"params\":null}";
    public static String setBreathOutput="{\"id\":203," +
            "\"method\":\"media.getAudioOutputDeviceChannels\","+
            "\"params\":null}";
    public static String setBreath="{\"id\":200," +
            "\"method\":\"magicBox.getProductDefinition\","+
            "\"params\":{\"name\":\"MaxExtraStream\"}" +
            "}";
    public static String getSupportSDCard="{\"id\":189,"+
            "\"method\":\"magicBox.getProductDefinition\","+
            "\"params\":{\"name\":\"IsLocalStore\"}"+
            "}";
    /**
     * Reads the NetLight setting.
     */
    public static String getBreath="{\"id\":164,"+
            "\"method\":\"configManager.getConfig\","+
            "\"params\":{\"name\":\"NetLight\"}"+
            "}";
    /**
     * Puts id last; key order in a JSON object carries no meaning, so this has the same form as
     * the other requests.
     */
    public static String getHaveSDCard="{\"method\":\"storage.getDeviceNames\","+
            "\"params\":null,"+
            "\"id\":190}";
    /**
     * Requests video input capabilities for channel 0.
     */
    public static String getCap="{\"id\":938,"+
            "\"method\":\"devVideoInput.getCaps\","+
            "\"params\":"+

            "{\"channel\":0}"+
            "}";
    public static String getP="{\"id\":157,"+
            "\"method\":\"configManager.getConfig\","+
            "\"params\":"+
            "{"+
            "\"channel\":0,"+
            "\"name\":\"VideoInOptions\""+
            "}"+
            "}";
    /**
     * Here and in getUpdateStatus, params is an empty string rather than null or an object.
     */
    public static String getNetType="{\"method\":\"netApp.getNetInterfaces\","+
            "\"params\":\"\","+
            "\"id\":182"+
            "}";
    /**
     * Reads only VideoInOptions[0].Flip for channel 0; topOne and downOne write false and true to
     * the same entry.
     */
    public static String getAddress="{\"id\":410,"+
            "\"method\":\"configManager.getConfig\","+
            "\"params\":"+
            "{"+
            "\"channel\":0,"+
            "\"name\":\"VideoInOptions[0].Flip\""+
            "}"+
            "}";
    public static String topOne="{\"id\":411,"+
            "\"method\":\"configManager.setConfig\","+
            "\"params\":"+
            "{"+
            "\"channel\":0,"+
            "\"name\":\"VideoInOptions[0].Flip\","+
            "\"table\":false,"+
            "\"options\":\"\""+
            "}"+
            "}";
    public static String downOne="{\"id\":412,"+
            "\"method\":\"configManager.setConfig\","+
            "\"params\":"+
            "{"+
            "\"channel\":0,"+
            "\"name\":\"VideoInOptions[0].Flip\","+
            "\"table\":true,"+
            "\"options\":\"\""+
            "}"+
            "}";
    /**
     * Sends an empty params object.
     */
    public static String keeplive="{\"id\":18,"+
            "\"method\":\"magicBox.keepalive\","+
            "\"params\":{}"+
            "}";
    /**
     * Wraps one configManager.restore of the WLan setting in system.multicall; the outer request
     * has id 65 and the inner call id 152.
     */
    String getDelDevice="{\"method\":\"system.multicall\","+
            "\"params\":"+
            "[{\"id\":152,"+
            "\"method\":\"configManager.restore\","+
            "\"params\":"+
            "{\"names\":[\"WLan\"],"+
            "\"options\":null"+
            "}"+
            "}"+
            "],"+
            "\"id\":65"+
            "}";
    /**
     * Spaces around the colons are allowed in JSON, so this parses like the compact strings.
     */
    public static String getpowerState="{\"method\" : \"faceBoard.getPowerState\"," +
            " \"params\" : null," +
            " \"id\" : 1001" +
            "}";
    public static String getPIRSCfg="{\"id\":701,"+
            "\"method\":\"configManager.getConfig\","+
            "\"params\":{\"name\":\"Pirs\"}"+
            "}";


    /**
     * The string ends with a space after the closing brace.
     */
    public static String getMyZone="{\"id\":155,"+
            "\"method\":\"configManager.getConfig\","+
            "\"params\":{"+
            "\"name\":\"NTP\"}"+
            "} ";

    public static String getSSID="{\"id\":161,"+
            "\"method\":\"configManager.getConfig\","+
            "\"params\":{"+
            "\"name\":\"WLan\"}"+
            "}";
    public static String getIP="{\"id\":181,"+
            "\"method\":\"configManager.getConfig\","+
            "\"params\":{"+
            "\"name\":\"Network\"}"+
            "}";
    public static String getUpdateStatus="{\"method\":\"upgrader.getState\","+
            "\"params\":\"\","+
            "\"id\":192"+
            "}";
    /**
     * Sends magicBox.reboot, not a status query.
     */
    public static String getUpdateStatusDone="{\"id\":193,"+
            "\"method\":\"magicBox.reboot\","+
            "\"params\":null"+
            "}";
    public static String getMNAlarmCloudRecord="{\"method\":\"configManager.getConfig\","+
            "\"params\":{"+
            "\"name\":\"MNAlarmCloudRecord\"},"+
            "\"id\":188"+
            "}";
    /**
     * This and the two setDynic strings carry the same fixed session field, which the other
     * requests lack.
     */
    public static String getDynic="{\"method\":\"configManager.getConfig\","+
            "\"params\":{"+
            "\"name\":\"MotionDetect[0].Enable\"},"+
            "\"session\":1688997190,"+
            "\"id\":68"+
            "}";
    public static String setDynicfalse="{\"method\":\"configManager.setConfig\","+
            "\"params\":{"+
            "\"name\":\"MotionDetect[0].Enable\","+
            "\"table\":false,"+
            "\"options\":\"\"},"+
            "\"session\":1688997190,"+
            "\"id\":69"+
            "}";
    public static String setDynictrue="{\"method\":\"configManager.setConfig\","+
            "\"params\":{"+
            "\"name\":\"MotionDetect[0].Enable\","+
            "\"table\":true,"+
            "\"options\":\"\"},"+
            "\"session\":1688997190,"+
            "\"id\":69"+
            "}";
    public static String getDynicPushLevel="{\"id\":501,"+
            "\"method\":\"configManager.getConfig\","+
            "\"params\":{"+
            "\"name\":\"MotionPushLevel\""+
            "}"+
            "}";
    /**
     * Writes false to MNAlarmCloudRecord[0].Enable, while getMNAlarmCloudRecord reads the whole
     * MNAlarmCloudRecord setting.
     */
    public static String setMNAlarmCloudRecord="{\"method\":\"configManager.setConfig\","+
            "\"params\":{"+
            "\"name\":\"MNAlarmCloudRecord[0].Enable\","+
            "\"table\":false,"+
            "\"options\":\"\"},"+
            "\"id\":152"+
            "}";

}
