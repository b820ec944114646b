package com.bridatix.camera.audio;

import com.bridatix.camera.tools.QueueRunable;

import java.util.Arrays;

/**
 * Moves PCM blocks (8 kHz, mono, 16-bit) off the SDK callback thread: writeAudio queues a copy,
 * and the worker hands each block to the observer, which writes it to its AudioTrack.
 */
public class AudioRunable extends QueueRunable<AudioRunable.Block> {

    private final OnAudioObserver observer;

    public AudioRunable(OnAudioObserver observer) {
        super("AudioRunable", Integer.MAX_VALUE);
        this.observer = observer;
    }

    /**
     * Only the first nDataLen bytes are kept.
     */
    public void writeAudio(long lTaskContext, int nChannelId, long dwUserData, byte[] pInData, int nDataLen, int eDataType) {
        if (isRunning()) {
            offer(new Block(lTaskContext, nChannelId, dwUserData, Arrays.copyOf(pInData, nDataLen), eDataType));
        }
    }

    @Override
    protected void deliver(Block block) {
        observer.onRunableAudioData(block.lTaskContext, block.nChannelId, block.dwUserData,
                block.data, block.data.length, block.eDataType);
    }

    static class Block {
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
