// Stand-in for the sound-wave Wi-Fi configuration SDK (voice.encoder): only the members this app
// calls. It plays no sound.
package voice.encoder;

/**
 * Start and end of each play, on the main thread.
 */
public interface VoicePlayerListener {
    void onPlayStart(VoicePlayer player);

    void onPlayEnd(VoicePlayer player);
}
