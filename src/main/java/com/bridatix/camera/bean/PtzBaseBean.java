package com.bridatix.camera.bean;

/**
 * PTZ reply delivered by OnSessionCtrl type 0: {value, result}. value 0/2/4/6 means a limit was
 * reached, 25 reset done, 30-41 preset set/goto results, 70-75 preset delete results.
 */
public class PtzBaseBean {
    private int value;
    private boolean result;

    public int getValue() {
        return value;
    }

    public boolean isResult() {
        return result;
    }
}
