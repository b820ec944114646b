// Stand-in for Firebase Cloud Messaging: only the members this app calls. It connects to no
// push service.
package com.google.firebase.iid;

/**
 * The app instance's push token. No service issues one here; a test plays the push service with
 * {@link #issueToken}.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private static volatile String token;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** What the push service does when it gives this app instance a token (null: none). */
    public static void issueToken(String issued) {
        token = issued;
    }

    /** @return the token, or null while none has been issued */
    public String getToken() {
        return token;
    }
}
