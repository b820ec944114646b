// Stand-in for Firebase Cloud Messaging: only the members this app calls. It connects to no
// push service.
package com.google.firebase.iid;

/**
 * The app instance's push token. No service issues one, so there is never a token.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** @return the token, or null while none has been issued (always, here) */
    public String getToken() {
        return null;
    }
}
