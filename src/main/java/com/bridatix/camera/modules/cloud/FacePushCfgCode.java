/*
 * Builds fixed JSON request strings for reading and writing two video-analysis rules,
 * FaceDetection and HumanoidDetection, both at index [0] of VideoAnalyseRuleV2. Each get method
 * returns a short configManager.getConfig request that names the rule. Each set method returns a
 * configManager.setConfig request whose table holds one complete rule object, with only its Enable
 * flag taken from the argument. The methods are static and keep no state, so they can be called in
 * any order and each call yields a new string.
 */
package com.bridatix.camera.modules.cloud;

/**
 * Holds only static builders, and nothing is cached between calls.
 */
public class FacePushCfgCode {
    /**
     * Returns the read request for the FaceDetection rule. Its params carry only the rule name, so
     * the request has no table and no options.
     */
    public static String getFacePushCfgCode(){
        // The id 202 differs from the 212 on the matching set request and from the 2002 and 2012
        // on the humanoid requests, so each of the four strings carries its own id.
        String stringMSG = "{\"id\":202,\"method\":\"configManager.getConfig\",\"params\":{\"name\":\"VideoAnalyseRuleV2.[0].FaceDetection\"}}";
        return stringMSG;
    }

    /**
     * 人脸侦测推送设置指令
     * @param faceFunction : 是否开启人脸侦测推送,
     */
    public static String setSetFacePushCfg(boolean faceFunction){
        // Concatenation turns the boolean into the JSON literal true or false: faceFunction false
        // produces "Enable":false near the end of the rule object. Every other value in the string
        // is fixed text, so two calls differ only in that one literal. new String copies the
        // joined text, but the result has the same characters.
        String stringMSG = new String("{\"id\": 212," +
                "\"method\": \"configManager.setConfig\"," +
                "\"params\": {" +
                "\"name\": \"VideoAnalyseRuleV2.[0].FaceDetection\"," +
                "\"table\": [" +
                "{" +
                "\"EventHandler\": {" +
                "\"ExAlarmOutChannels\": [" +
                "0" +
                "]," +
                "\"TimeSection\": [" +
                "[" +
                "\"1 00:00:00-23:59:59\", " +
                "\"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\"" +
                "], " +
                "[" +
                "\"1 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\"" +
                "], " +
                "[" +
                "\"1 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\"" +
                "], " +
                "[" +
                "\"1 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\"" +
                "], " +
                "[" +
                "\"1 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\"" +
                "], " +
                "[" +
                "\"1 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\"" +
                "], " +
                "[" +
                "\"1 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\", \"0 00:00:00-23:59:59\"" +
                "]" +
                "]," +
                "\"TourChannels\": [" +
                "0" +
                "]," +
                "\"MessageToNetEnable\": true," +
                "\"MailEnable\": false," +
                "\"LogEnable\": false," +
                "\"MatrixChannels\": [" +
                "0" +
                "]," +
                "\"Dejitter\": 0," +
                "\"MatrixEnable\": false," +
                "\"VoiceEnable\": false," +
                "\"AlarmOutEnable\": false," +
                "\"BeepEnable\": false," +
                "\"SnapshotEnable\": false," +
                "\"OnVideoMessageEnable\": false," +
                "\"SnapshotChannels\": [" +
                "0" +
                "]," +
                "\"AlarmOutChannels\": [" +
                "0" +
                "]," +
                "\"RecordChannels\": [" +
                "0" +
                "]," +
                "\"SnapshotTitleEnable\": true," +
                "\"MessageEnable\": false," +
                "\"RecordEnable\": true," +
                "\"RecordLatch\": 10," +
                "\"ExAlarmOutEnable\": false," +
                "\"MMSEnable\": false," +
                "\"PtzLink\": [" +
                "[" +
                "\"None\", 0" +
                "]" +
                "]," +
                "\"PtzLinkEnable\": false," +
                "\"SnapshotPeriod\": 0," +
                "\"TourEnable\": false," +
                "\"TourSplit\": \"Split1\"," +
                "\"SnapshotTimes\": 1," +
                "\"AlarmOutLatch\": 10," +
                "\"Delay\": 10" +
                "}," +
                "\"ObjectTypes\": [" +
                "\"Entity\"" +
                "]," +
                "\"Name\": \"\u4eba\u8138\u68c0\u6d4b\"," +
                "\"Type\": \"FaceDetection\"," +
                "\"Config\": {" +
                "\"HumanFaceTypes\": \"Normal\"," +
                "\"DetectRegion\": [" +
                "[" +
                "0, 0" +
                "], " +
                "[" +
                "8191, 0" +
                "], " +
                "[" +
                "8191, 8191" +
                "], " +
                "[" +
                "0, 8191" +
                "]" +
                "]" +
                "}," +
                "\"Enable\":"+ faceFunction +"" +
                "}" +
                "]," +
                "\"options\": \"\"" +
                "}" +
                "}");
        return stringMSG;
    }


    /**
     * Returns the read request for the HumanoidDetection rule. It has the same shape as the face
     * read request apart from the rule name and the id 2002.
     */
    public static String getHumanoiPushCfgCode(){
        String stringMSG = "{\"id\":2002,\"method\":\"configManager.getConfig\",\"params\":{\"name\":\"VideoAnalyseRuleV2.[0].HumanoidDetection\"}}";
        return stringMSG;
    }
    /**
     * 人形侦测推送设置指令
     * @param isEnable : 是否开启人形侦测推送,
     */
    public static String setHumanoidPushCfg(boolean isEnable){
        // Builds the write request for the same rule path that getHumanoiPushCfgCode reads. The
        // name is split across two literals, "VideoAnalyseRuleV2" + ".[0].HumanoidDetection",
        // which join into VideoAnalyseRuleV2.[0].HumanoidDetection. The \n characters and
        // indentation inside the literals are JSON whitespace, so the body parses the same as a
        // compact one. isEnable becomes the literal after "Enable" :, giving for example "Enable"
        // : true.
        String stringMSG = new String("{\n" +
                "    \"id\":2012,\n" +
                "    \"method\":\"configManager.setConfig\",\n" +
                "    \"params\":{\n" +
                "        \"name\":\"VideoAnalyseRuleV2" +
                ".[0].HumanoidDetection\",\n" +
                "        \"table\":[\n" +
                "           {\n" +
                "            \"Config\" : {\n" +
                "               \"MinDuration\" : 1\n" +
                "            },\n" +
                "            \"Enable\" : "+isEnable+",\n" +
                "            \"EventHandler\" : {\n" +
                "               \"AlarmOutChannels\" : [ 0 ],\n" +
                "               \"AlarmOutEnable\" : false,\n" +
                "               \"AlarmOutLatch\" : 10,\n" +
                "               \"BeepEnable\" : false,\n" +
                "               \"Dejitter\" : 0,\n" +
                "               \"Delay\" : 10,\n" +
                "               \"ExAlarmOutChannels\" : [ 0" +
                " ],\n" +
                "               \"ExAlarmOutEnable\" : false,\n" +
                "               \"LogEnable\" : false,\n" +
                "               \"MMSEnable\" : false,\n" +
                "               \"MailEnable\" : false,\n" +
                "               \"MatrixChannels\" : [ 0 ],\n" +
                "               \"MatrixEnable\" : false,\n" +
                "               \"MessageEnable\" : false,\n" +
                "               \"MessageToNetEnable\" : true,\n" +
                "               \"OnVideoMessageEnable\" : false,\n" +
                "               \"PtzLink\" : [\n" +
                "                  [ \"None\", 0 ]\n" +
                "               ],\n" +
                "               \"PtzLinkEnable\" : false,\n" +
                "               \"RecordChannels\" : [ 0 ],\n" +
                "               \"RecordEnable\" : true,\n" +
                "               \"RecordLatch\" : 10,\n" +
                "               \"SnapshotChannels\" : [ 0 ],\n" +
                "               \"SnapshotEnable\" : false,\n" +
                "               \"SnapshotPeriod\" : 0,\n" +
                "               \"SnapshotTimes\" : 1,\n" +
                "               \"SnapshotTitleEnable\" : true,\n" +
                "               \"TimeSection\" : [\n" +
                "                  [\n" +
                "                     \"1 00:00:00-23:59:59\",\n" +
                "                     \"0 00:00:00-23:59:59\",\n" +
                "                     \"0 00:00:00-23:59:59\",\n" +
                "                     \"0 00:00:00-23:59:59\",\n" +
                "                     \"0 00:00:00-23:59:59\",\n" +
                "                     \"0 00:00:00-23:59:59\"\n" +
                "                  ],\n" +
                "                  [\n" +
                "                     \"1 00:00:00-23:59:59\",\n" +
                "                     \"0 00:00:00-23:59:59\",\n" +
                "                     \"0 00:00:00-23:59:59\",\n" +
                "                     \"0 00:00:00-23:59:59\",\n" +
                "                     \"0 00:00:00-23:59:59\",\n" +
                "                     \"0 00:00:00-23:59:59\"\n" +
                "                  ],\n" +
                "                  [\n" +
                "                     \"1 00:00:00-23:59:59\",\n" +
                "                     \"0 00:00:00-23:59:59\",\n" +
                "                     \"0 00:00:00-23:59:59\",\n" +
                "                     \"0 00:00:00-23:59:59\",\n" +
                "                     \"0 00:00:00-23:59:59\",\n" +
                "                     \"0 00:00:00-23:59:59\"\n" +
                "                  ],\n" +
                "                  [\n" +
                "                     \"1 00:00:00-23:59:59\",\n" +
                "                     \"0 00:00:00-23:59:59\",\n" +
                "                     \"0 00:00:00-23:59:59\",\n" +
                "                     \"0 00:00:00-23:59:59\",\n" +
                "                     \"0 00:00:00-23:59:59\",\n" +
                "                     \"0 00:00:00-23:59:59\"\n" +
                "                  ],\n" +
                "                  [\n" +
                "                     \"1 00:00:00-23:59:59\",\n" +
                "                     \"0 00:00:00-23:59:59\",\n" +
                "                     \"0 00:00:00-23:59:59\",\n" +
                "                     \"0 00:00:00-23:59:59\",\n" +
                "                     \"0 00:00:00-23:59:59\",\n" +
                "                     \"0 00:00:00-23:59:59\"\n" +
                "                  ],\n" +
                "                  [\n" +
                "                     \"1 00:00:00-23:59:59\",\n" +
                "                     \"0 00:00:00-23:59:59\",\n" +
                "                     \"0 00:00:00-23:59:59\",\n" +
                "                     \"0 00:00:00-23:59:59\",\n" +
                "                     \"0 00:00:00-23:59:59\",\n" +
                "                     \"0 00:00:00-23:59:59\"\n" +
                "                  ],\n" +
                "                  [\n" +
                "                     \"1 00:00:00-23:59:59\",\n" +
                "                     \"0 00:00:00-23:59:59\",\n" +
                "                     \"0 00:00:00-23:59:59\",\n" +
                "                     \"0 00:00:00-23:59:59\",\n" +
                "                     \"0 00:00:00-23:59:59\",\n" +
                "                     \"0 00:00:00-23:59:59\"\n" +
                "                  ]\n" +
                "               ],\n" +
                "               \"TourChannels\" : [ 0 ],\n" +
                "               \"TourEnable\" : false,\n" +
                "               \"TourSplit\" : \"Split1\",\n" +
                "               \"VoiceEnable\" : false\n" +
                "            },\n" +
                "            \"Name\" : \"HumanShape1\",\n" +
                "            \"ObjectTypes\" : [ \"Entity\" ]\n" +
                "         }\n" +
                "        ],\n" +
                "        \"options\":\"\"\n" +
                "    }\n" +
                "}");
        // Unlike the face rule, this rule object has no Type and no DetectRegion. Its Config holds
        // only MinDuration 1 and its Name is HumanShape1. Its keys appear in a different order
        // from the face body, which a JSON parser ignores for object members. EventHandler,
        // including TimeSection, carries the same fixed values as in setSetFacePushCfg, and
        // ObjectTypes is again ["Entity"].
        return stringMSG;
    }
}
