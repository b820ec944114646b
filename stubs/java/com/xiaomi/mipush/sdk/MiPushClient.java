// Stand-in for the Xiaomi MiPush client SDK: only the members this app calls. It connects to no
// push service.
package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Registration entry point. With no push service behind it, registering does nothing and no
 * register result ever arrives.
 */
public class MiPushClient {

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        // No push service to register with.
    }
}
