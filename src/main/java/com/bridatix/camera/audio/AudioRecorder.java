package com.bridatix.camera.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import RENVERA.MNJni;

/**
 * Talk-back microphone: records 8 kHz mono 16-bit PCM and sends it to the voice talk task with
 * MNJni.SendData in half-second blocks, as the SDK asks. Each block's level goes to the volume
 * listener.
 */
public class AudioRecorder implements Runnable {

    private static final int SAMPLE_RATE = 8000;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * 500 ms of 16-bit samples at 8 kHz.
     */
    private static final int BLOCK_BYTES = SAMPLE_RATE * 2 / 2;

    private AudioRecord _recorder;
    private Thread worker;
    private volatile boolean recording = false;
    private long lTaskContext;
    private OnVolumeListener volumeListener;

    public void setOnVolumeListener(OnVolumeListener listener) {
        this.volumeListener = listener;
    }

    /**
     * Opens the microphone and starts sending to the given talk task. Does nothing while already
     * recording. If the microphone cannot be opened, get_recorder() stays null.
     */
    public synchronized void Start(long lTaskContext) {
        if (recording) {
            return;
        }
        this.lTaskContext = lTaskContext;
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING);
        AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, SAMPLE_RATE, CHANNEL,
                ENCODING, Math.max(minSize, BLOCK_BYTES));
        if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            recorder.release();
            return;
        }
        recorder.startRecording();
        _recorder = recorder;
        recording = true;
        worker = new Thread(this, "AudioRecorder");
        worker.start();
    }

    /**
     * Stops sending and closes the microphone; Start may be called again afterwards.
     */
    public synchronized void Stop() {
        recording = false;
        // stop() first, so a read blocked in the worker returns and the worker can end.
        if (_recorder != null && _recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            _recorder.stop();
        }
        if (worker != null) {
            try {
                worker.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            worker = null;
        }
        if (_recorder != null) {
            _recorder.release();
            _recorder = null;
        }
    }

    public void release() {
        Stop();
        volumeListener = null;
    }

    /**
     * The recorder's audio session id, so playback can join it (echo cancelling); 0 when the
     * microphone is closed.
     */
    public int getD() {
        AudioRecord recorder = _recorder;
        return recorder != null ? recorder.getAudioSessionId() : 0;
    }

    public AudioRecord get_recorder() {
        return _recorder;
    }

    @Override
    public void run() {
        byte[] buffer = new byte[BLOCK_BYTES];
        while (recording) {
            AudioRecord recorder = _recorder;
            if (recorder == null) {
                break;
            }
            int len = recorder.read(buffer, 0, buffer.length);
            if (len < 0) {
                break;
            }
            if (len > 0 && recording) {
                MNJni.SendData(lTaskContext, buffer, len, MNJni.MNOutputDataType.MN_OUTPUT_DATA_TYPE.MODT_PCM.ordinal());
                OnVolumeListener listener = volumeListener;
                if (listener != null) {
                    listener.onVolumeBack(volume(buffer, len));
                }
            }
        }
    }

    /**
     * Level in dB of the mean square of the samples: silence gives 0, normal speech about 40-70.
     */
    private static int volume(byte[] pcm, int len) {
        long sum = 0;
        int samples = len / 2;
        for (int i = 0; i < samples; i++) {
            short s = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            sum += s * s;
        }
        if (samples == 0 || sum == 0) {
            return 0;
        }
        return (int) (10 * Math.log10((double) sum / samples));
    }
}
