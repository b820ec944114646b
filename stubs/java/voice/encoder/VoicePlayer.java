// Stand-in for the sound-wave Wi-Fi configuration SDK (voice.encoder): only the members this app
// calls. It plays no sound.
package voice.encoder;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * "Plays" encoded text: plays queue up one after another, and each one calls onPlayStart, then
 * onPlayEnd a short time later, on the main thread. Every text played is recorded, in order, for
 * {@link #getPlayedTexts()}, and each one fully played is heard by the {@link Ear} nearby, if any.
 */
public class VoicePlayer {
    /** How long one repetition of a text lasts. */
    private static final long PLAY_TIME_MS = 300;

    private static final List<String> sPlayedTexts = new ArrayList<>();
    private static volatile Ear sEar;

    /** Something within earshot, such as a device in setup mode: it hears each text played out. */
    public interface Ear {
        void hear(String text);
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private VoicePlayerListener mListener;
    private int mPlayerType;
    private int[] mFreqs;
    /** Uptime at which the plays queued so far are over. */
    private long mBusyUntil;

    public void setPlayerType(int type) {
        mPlayerType = type;
    }

    /** The tone frequencies, in Hz, the text would be played with. */
    public void setFreqs(int[] freqs) {
        mFreqs = freqs;
    }

    public void setListener(VoicePlayerListener listener) {
        mListener = listener;
    }

    /**
     * Queues text to be played playCount times with muteInterval ms of silence in between. Returns
     * at once.
     */
    public synchronized void play(String text, int playCount, int muteInterval) {
        synchronized (sPlayedTexts) {
            sPlayedTexts.add(text);
        }
        long start = Math.max(SystemClock.uptimeMillis(), mBusyUntil);
        int count = Math.max(playCount, 1);
        long end = start + count * PLAY_TIME_MS + (long) (count - 1) * muteInterval;
        mBusyUntil = end;
        mMainHandler.postAtTime(() -> {
            if (mListener != null) {
                mListener.onPlayStart(this);
            }
        }, this, start);
        mMainHandler.postAtTime(() -> {
            Ear ear = sEar;
            if (ear != null) {
                ear.hear(text);
            }
            if (mListener != null) {
                mListener.onPlayEnd(this);
            }
        }, this, end);
    }

    /** Drops every play not yet finished; no further callbacks come for them. */
    public synchronized void stop() {
        mMainHandler.removeCallbacksAndMessages(this);
        mBusyUntil = 0;
    }

    /** Sets what hears the plays from now on; null for nothing. */
    public static void setEar(Ear ear) {
        sEar = ear;
    }

    /** All texts given to play by any player, oldest first. */
    public static List<String> getPlayedTexts() {
        synchronized (sPlayedTexts) {
            return new ArrayList<>(sPlayedTexts);
        }
    }
}
