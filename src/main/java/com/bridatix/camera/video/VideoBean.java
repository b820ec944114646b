/*
 * Holds one frame's Y, U and V plane buffers, its pixel size, six date and time fields and a
 * network-flow figure; every field is final and has only a getter, so none can be reassigned after
 * construction.
 */
package com.bridatix.camera.video;

import java.nio.ByteBuffer;

/**
 * One decoded YUV420 frame with its size, timestamp and the network rate at the time, as queued
 * by VideoRunable.
 */
public class VideoBean {

    /**
     * When built by VideoRunable, each plane is a fresh copy whose position is zero and whose
     * limit is the plane's byte count.
     */
    private final ByteBuffer y;
    private final ByteBuffer u;
    private final ByteBuffer v;
    private final int nWidth;
    private final int nHeight;
    private final int nYear;
    private final int nMonth;
    private final int nDay;
    private final int nHour;
    private final int nMinute;
    private final int nSecond;
    private final long lNetworkFlowPerSecond;

    /**
     * Stores the buffers as given; getters return these same objects, so a reader that moves a
     * buffer's position or writes into it changes what every other reader sees.
     */
    public VideoBean(ByteBuffer y, ByteBuffer u, ByteBuffer v, int nWidth, int nHeight, int nYear, int nMonth,
                     int nDay, int nHour, int nMinute, int nSecond, long lNetworkFlowPerSecond) {
        this.y = y;
        this.u = u;
        this.v = v;
        this.nWidth = nWidth;
        this.nHeight = nHeight;
        this.nYear = nYear;
        this.nMonth = nMonth;
        this.nDay = nDay;
        this.nHour = nHour;
        this.nMinute = nMinute;
        this.nSecond = nSecond;
        this.lNetworkFlowPerSecond = lNetworkFlowPerSecond;
    }

    public ByteBuffer getY() {
        return y;
    }

    public ByteBuffer getU() {
        return u;
    }

    public ByteBuffer getV() {
        return v;
    }

    public int getnWidth() {
        return nWidth;
    }

    public int getnHeight() {
        return nHeight;
    }

    public int getnYear() {
        return nYear;
    }

    public int getnMonth() {
        return nMonth;
    }

    public int getnDay() {
        return nDay;
    }

    public int getnHour() {
        return nHour;
    }

    public int getnMinute() {
        return nMinute;
    }

    public int getnSecond() {
        return nSecond;
    }

    public long getlNetworkFlowPerSecond() {
        return lNetworkFlowPerSecond;
    }
}
