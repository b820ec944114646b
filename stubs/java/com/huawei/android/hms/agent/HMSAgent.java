// Stand-in for the Huawei HMS Agent kit: only the members this app calls. It connects to no
// push service.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

/**
 * Connects to HMS and asks it for a push token. No HMS is there, so each call answers at once
 * with a failure code and no token is ever delivered.
 */
public final class HMSAgent {
    /** Result code given when no HMS service can be reached. */
    private static final int RESULT_NO_SERVICE = -1;

    private HMSAgent() {
    }

    /** Nothing to set up, as no HMS is there. */
    public static void init(Application application) {
    }

    public static void connect(Activity activity, ConnectHandler handler) {
        if (handler != null) {
            handler.onConnect(RESULT_NO_SERVICE);
        }
    }

    public static final class Push {
        private Push() {
        }

        /** The token itself would come to the PushReceiver; here only the failure code comes. */
        public static void getToken(GetTokenHandler handler) {
            if (handler != null) {
                handler.onResult(RESULT_NO_SERVICE);
            }
        }
    }
}
