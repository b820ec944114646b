/*
 * Holds one command request: an int encrypt value, a sid string and a data string, set in the
 * constructor and only read afterward through getters.
 */
package com.bridatix.camera.modules.cloud.config.models;

public class CommandReq {

    private int encrypt;

    private String sid;

    private String data;

    public CommandReq(int _encrypt, String _sid, String _data) {

        this.encrypt = _encrypt;
        this.sid = _sid;
        this.data = _data;

    }

    public String getSid() {
        return sid;
    }

    public int getEncrypt() {
        return encrypt;
    }

    public String getData() {
        return data;
    }

}
