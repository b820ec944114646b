package com.bridatix.camera.utils;

/**
 * Wi-Fi details entered on the network-setup screens, kept for the sound-wave
 * and smart-link pairing screens that encode them for the device.
 */
public class ConstantValue {
    /** SSID of the Wi-Fi the device is to join. */
    public static String ssid = "";
    /** Password of that Wi-Fi. */
    public static String password = "";
    /** IP address sent along with the Wi-Fi details. */
    public static String ip = "";
}
