package com.bridatix.camera.models;

import java.io.Serializable;

/**
 * Reply envelope shared by the REST calls: code 2000 is success, 3000 an invalid token, 5000 and
 * above per-call errors.
 */
public class BaseBean implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
