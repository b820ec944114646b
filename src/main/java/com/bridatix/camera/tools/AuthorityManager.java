package com.bridatix.camera.tools;

/**
 * Reads and sets the share-permission bits of a device's authority value.
 * <p>
 * 0 means the user's own device, which allows everything. For a shared device the bits are:
 * bit 0 (1) PTZ control, bit 1 (2) cloud alarms, bit 2 (4) local (card) video,
 * bit 3 (8) device configuration. The share screens build the value sent to the server
 * with the set methods, and BinaryUtil.toAuthorityArray splits it in the same order.
 */
public class AuthorityManager {

    private static final int PTZ_CONTROL = 1;
    private static final int CLOUD_ALARM = 1 << 1;
    private static final int LOCAL_VIDEO = 1 << 2;
    private static final int DEVICE_CONFIG = 1 << 3;

    private static boolean had(int authority, int bit) {
        return authority == 0 || (authority & bit) != 0;
    }

    private static int set(int authority, int bit, boolean enable) {
        return enable ? (authority | bit) : (authority & ~bit);
    }

    public static boolean hadPTZControlAuthority(int authority) {
        return had(authority, PTZ_CONTROL);
    }

    public static boolean hadDeviceConfigAuthority(int authority) {
        return had(authority, DEVICE_CONFIG);
    }

    public static boolean hadLocalVideoAuthority(int authority) {
        return had(authority, LOCAL_VIDEO);
    }

    public static boolean hadCloudAlarmAuthority(int authority) {
        return had(authority, CLOUD_ALARM);
    }

    public static int setPTZControlAuthority(int authority, boolean enable) {
        return set(authority, PTZ_CONTROL, enable);
    }

    public static int setDeviceConfigAuthority(int authority, boolean enable) {
        return set(authority, DEVICE_CONFIG, enable);
    }

    public static int setLocalVideoAuthority(int authority, boolean enable) {
        return set(authority, LOCAL_VIDEO, enable);
    }

    public static int setCloudAlarmAuthority(int authority, boolean enable) {
        return set(authority, CLOUD_ALARM, enable);
    }
}
