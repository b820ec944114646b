/*
 * Stand-in for the device SDK maker's SDKSeverDomainCmd (com.manniu.SDKCallBack), whose code is
 * not part of this repository. The app only declares a field of this type and never creates one.
 */
package com.manniu.SDKCallBack;

public class SDKSeverDomainCmd {
}
