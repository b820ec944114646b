// Stand-in for the Huawei HMS Agent kit: only the members this app calls. It connects to no
// push service.
package com.huawei.android.hms.agent.push.handler;

/**
 * Result of HMSAgent.Push.getToken.
 */
public interface GetTokenHandler {
    void onResult(int rst);
}
