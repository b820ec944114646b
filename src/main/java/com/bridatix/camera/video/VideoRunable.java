package com.bridatix.camera.video;

import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Moves frames off the SDK callback thread: writeVideo queues a copy, and a worker thread hands
 * each frame to the observer. Frames are taken only between startRun and stopRun; stopRun also
 * drops what is queued. onDestoryI ends the worker for good.
 */
public class VideoRunable implements Runnable {

    /**
     * Position of the last delivered frame within the current second (0 .. fps - 1). Players sync
     * their time line when it is 5, so about once a second.
     */
    public static int pointIndex = 0;

    /**
     * At most this many frames wait; the oldest is dropped when the observer falls behind.
     */
    private static final int MAX_QUEUED = 10;

    private final OnVideoObserver observer;
    private final LinkedBlockingQueue<Frame> queue = new LinkedBlockingQueue<>();
    private volatile boolean running = false;
    private volatile boolean destroyed = false;
    private Thread worker;

    public VideoRunable(OnVideoObserver observer) {
        this.observer = observer;
    }

    public synchronized void startRun() {
        running = true;
        if (worker == null && !destroyed) {
            worker = new Thread(this, "VideoRunable");
            worker.start();
        }
    }

    public void stopRun() {
        running = false;
        queue.clear();
    }

    public synchronized void onDestoryI() {
        destroyed = true;
        running = false;
        queue.clear();
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
    }

    /**
     * The planes are copied, since the SDK may reuse its buffers for the next frame.
     */
    public void writeVideo(long lTaskContext, int nChannelId, long dwUserData, int eDataType, byte[] pRGBData, int nDataLen,
                           ByteBuffer pY, ByteBuffer pU, ByteBuffer pV, int nWidth, int nHeight,
                           int nStrideY, int nStrideU, int nStrideV, int nFps, int nSliceType, int nYear, int nMonth, int nDay,
                           int nHour, int nMinute, int nSecond, long lNetworkFlowPerSecond) {
        if (!running) {
            return;
        }
        VideoBean bean = new VideoBean(copy(pY), copy(pU), copy(pV), nWidth, nHeight,
                nYear, nMonth, nDay, nHour, nMinute, nSecond, lNetworkFlowPerSecond);
        while (queue.size() >= MAX_QUEUED) {
            queue.poll();
        }
        queue.offer(new Frame(bean, nFps));
    }

    @Override
    public void run() {
        while (!destroyed) {
            Frame frame;
            try {
                frame = queue.poll(100, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                break;
            }
            if (frame != null && running) {
                pointIndex = frame.fps > 0 ? (pointIndex + 1) % frame.fps : 0;
                observer.onRunableVideoData(frame.bean);
            }
        }
    }

    private static ByteBuffer copy(ByteBuffer src) {
        ByteBuffer dup = src.duplicate();
        ByteBuffer out = ByteBuffer.allocate(dup.remaining());
        out.put(dup);
        out.flip();
        return out;
    }

    private static class Frame {
        final VideoBean bean;
        final int fps;

        Frame(VideoBean bean, int fps) {
            this.bean = bean;
            this.fps = fps;
        }
    }
}
