// Stand-in for the Huawei HMS Agent kit: only the members this app calls. It connects to no
// push service.
package com.huawei.android.hms.agent.common.handler;

/**
 * Result of HMSAgent.connect.
 */
public interface ConnectHandler {
    void onConnect(int rst);
}
