/*
 * Holds a string Vcode and an integer code through plain getters and setters, with no checks on
 * either value.
 */
package com.bridatix.camera.bean;

public class EmailCodeBean {

    private String Vcode;
    private int code;

    public String getVcode() {
        return Vcode;
    }

    public void setVcode(String Vcode) {
        this.Vcode = Vcode;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
