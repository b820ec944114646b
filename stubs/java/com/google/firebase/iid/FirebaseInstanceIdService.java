// Stand-in for Firebase Cloud Messaging: only the members this app calls. It connects to no
// push service.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service told when the push token changes. No token is ever issued here, so onTokenRefresh runs
 * only when called directly.
 */
public class FirebaseInstanceIdService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onTokenRefresh() {
    }
}
