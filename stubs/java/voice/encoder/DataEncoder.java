// Stand-in for the sound-wave Wi-Fi configuration SDK (voice.encoder): only the members this app
// calls. It plays no sound.
package voice.encoder;

import java.nio.charset.StandardCharsets;

/**
 * Turns what the device must hear into the text VoicePlayer plays. Here that text is the UTF-8
 * bytes in hex (Wi-Fi name and password joined by '-'), which a test can decode.
 */
public final class DataEncoder {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private DataEncoder() {
    }

    /** The Wi-Fi name and password: hex(ssid) + "-" + hex(pwd). */
    public static String encodeSSIDWiFi(String ssid, String pwd) {
        return hex(ssid) + "-" + hex(pwd);
    }

    /** Any other text, such as the user id: hex(text). */
    public static String encodeManniuString(String text) {
        return hex(text);
    }

    private static String hex(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX[(b >> 4) & 0xF]).append(HEX[b & 0xF]);
        }
        return sb.toString();
    }
}
