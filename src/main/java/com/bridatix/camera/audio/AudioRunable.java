package com.bridatix.camera.audio;

import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Moves PCM blocks (8 kHz, mono, 16-bit) off the SDK callback thread: writeAudio queues a copy,
 * and a worker thread hands each block to the observer, which writes it to its AudioTrack.
 * Blocks are taken only between startRun and stopRun; stopRun also drops what is queued.
 * onDestoryI ends the worker for good.
 */
public class AudioRunable implements Runnable {

    private final OnAudioObserver observer;
    private final LinkedBlockingQueue<Block> queue = new LinkedBlockingQueue<>();
    private volatile boolean running = false;
    private volatile boolean destroyed = false;
    private Thread worker;

    public AudioRunable(OnAudioObserver observer) {
        this.observer = observer;
    }

    public synchronized void startRun() {
        running = true;
        if (worker == null && !destroyed) {
            worker = new Thread(this, "AudioRunable");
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
     * Only the first nDataLen bytes are kept.
     */
    public void writeAudio(long lTaskContext, int nChannelId, long dwUserData, byte[] pInData, int nDataLen, int eDataType) {
        if (!running) {
            return;
        }
        queue.offer(new Block(lTaskContext, nChannelId, dwUserData, Arrays.copyOf(pInData, nDataLen), eDataType));
    }

    @Override
    public void run() {
        while (!destroyed) {
            Block block;
            try {
                block = queue.poll(100, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                break;
            }
            if (block != null && running) {
                observer.onRunableAudioData(block.lTaskContext, block.nChannelId, block.dwUserData,
                        block.data, block.data.length, block.eDataType);
            }
        }
    }

    private static class Block {
        final long lTaskContext;
        final int nChannelId;
        final long dwUserData;
        final byte[] data;
        final int eDataType;

        Block(long lTaskContext, int nChannelId, long dwUserData, byte[] data, int eDataType) {
            this.lTaskContext = lTaskContext;
            this.nChannelId = nChannelId;
            this.dwUserData = dwUserData;
            this.data = data;
            this.eDataType = eDataType;
        }
    }
}
