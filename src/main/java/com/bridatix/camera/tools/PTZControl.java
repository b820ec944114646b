package com.bridatix.camera.tools;

import RENVERA.MNJni;

/**
 * Pan/tilt commands for the live task, sent with MNJni.RequestYTControl as
 * {"channel":ch,"value":code}. The codes are the values the device echoes back in its
 * OnSessionCtrl type 0 reply (PtzBaseBean{value,result}): 0 up, 2 down, 4 left, 6 right (echoed
 * when that limit is reached), 25 reset to centre, 30 + 2n set preset n, 31 + 2n go to preset n,
 * 70 + n delete preset n (n = 0..5). 1 stops a move and gets no reply.
 */
public class PTZControl {

    private static final int UP = 0;
    private static final int STOP = 1;
    private static final int DOWN = 2;
    private static final int LEFT = 4;
    private static final int RIGHT = 6;
    private static final int CENTER = 25;
    private static final int SET_PRESET = 30;
    private static final int GOTO_PRESET = 31;
    private static final int DEL_PRESET = 70;

    public static void PTZUp(long lTaskContext, int nChannelId) {
        send(lTaskContext, nChannelId, UP);
    }

    public static void PTZdown(long lTaskContext, int nChannelId) {
        send(lTaskContext, nChannelId, DOWN);
    }

    public static void PTZleft(long lTaskContext, int nChannelId) {
        send(lTaskContext, nChannelId, LEFT);
    }

    public static void PTZright(long lTaskContext, int nChannelId) {
        send(lTaskContext, nChannelId, RIGHT);
    }

    public static void PTZstop(long lTaskContext, int nChannelId) {
        send(lTaskContext, nChannelId, STOP);
    }

    public static void PTZCenter(long lTaskContext, int nChannelId) {
        send(lTaskContext, nChannelId, CENTER);
    }

    /**
     * pointIndex is the preset slot "0".."5".
     */
    public static void PTZSetPrePosition(long lTaskContext, int nChannelId, String pointIndex) {
        send(lTaskContext, nChannelId, SET_PRESET + 2 * Integer.parseInt(pointIndex));
    }

    public static void PTZGotoPrePosition(long lTaskContext, int nChannelId, String pointIndex) {
        send(lTaskContext, nChannelId, GOTO_PRESET + 2 * Integer.parseInt(pointIndex));
    }

    public static void PTZDelPrePosition(long lTaskContext, int nChannelId, String pointIndex) {
        send(lTaskContext, nChannelId, DEL_PRESET + Integer.parseInt(pointIndex));
    }

    private static void send(long lTaskContext, int nChannelId, int value) {
        MNJni.RequestYTControl(lTaskContext, "{\"channel\":" + nChannelId + ",\"value\":" + value + "}");
    }
}
