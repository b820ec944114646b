/*
 * Holds three permission name strings as constants in a nested permission class.
 */
package com.bridatix.camera;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.bridatix.camera.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.bridatix.camera.permission.MIPUSH_RECEIVE";
        public static final String camera = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.hark.camera";
    }
}
