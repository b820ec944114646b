/*
 * Holds one static method taking a serial and a flag, whose body is empty.
 */
package com.bridatix.camera.tools;

public class SoundDetectionControl {

    public static void setSoundDetextion(String sn, boolean soundDetextion) {
    }

}
