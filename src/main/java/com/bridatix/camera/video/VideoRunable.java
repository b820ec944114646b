package com.bridatix.camera.video;

import com.bridatix.camera.tools.QueueRunable;

import java.nio.ByteBuffer;

/**
 * Moves frames off the SDK callback thread: writeVideo queues a copy, and the worker hands each
 * frame to the observer. At most MAX_QUEUED frames wait; the oldest is dropped when the observer
 * falls behind.
 */
public class VideoRunable extends QueueRunable<VideoRunable.Frame> {

    /**
     * Position of the last delivered frame within the current second (0 .. fps - 1). Players sync
     * their time line when it is 5, so about once a second.
     */
    public static int pointIndex = 0;

    private static final int MAX_QUEUED = 10;

    private final OnVideoObserver observer;

    public VideoRunable(OnVideoObserver observer) {
        super("VideoRunable", MAX_QUEUED);
        this.observer = observer;
    }

    /**
     * The planes are copied, since the SDK may reuse its buffers for the next frame.
     */
    public void writeVideo(long lTaskContext, int nChannelId, long dwUserData, int eDataType, byte[] pRGBData, int nDataLen,
                           ByteBuffer pY, ByteBuffer pU, ByteBuffer pV, int nWidth, int nHeight,
                           int nStrideY, int nStrideU, int nStrideV, int nFps, int nSliceType, int nYear, int nMonth, int nDay,
                           int nHour, int nMinute, int nSecond, long lNetworkFlowPerSecond) {
        if (!isRunning()) {
            return;
        }
        VideoBean bean = new VideoBean(copy(pY), copy(pU), copy(pV), nWidth, nHeight,
                nYear, nMonth, nDay, nHour, nMinute, nSecond, lNetworkFlowPerSecond);
        offer(new Frame(bean, nFps));
    }

    @Override
    protected void deliver(Frame frame) {
        pointIndex = frame.fps > 0 ? (pointIndex + 1) % frame.fps : 0;
        observer.onRunableVideoData(frame.bean);
    }

    private static ByteBuffer copy(ByteBuffer src) {
        ByteBuffer dup = src.duplicate();
        ByteBuffer out = ByteBuffer.allocate(dup.remaining());
        out.put(dup);
        out.flip();
        return out;
    }

    static class Frame {
        final VideoBean bean;
        final int fps;

        Frame(VideoBean bean, int fps) {
            this.bean = bean;
            this.fps = fps;
        }
    }
}
