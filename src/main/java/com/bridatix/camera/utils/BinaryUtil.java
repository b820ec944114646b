package com.bridatix.camera.utils;

/**
 * Splits a share-permission value into its bits.
 */
public class BinaryUtil {

    /**
     * Four entries, entry i being bit i (0 or 1); see AuthorityManager for the meaning of
     * each bit. For example 6 gives {0, 1, 1, 0}.
     */
    public static int[] toAuthorityArray(int authority) {
        int[] bits = new int[4];
        for (int i = 0; i < bits.length; i++) {
            bits[i] = (authority >> i) & 1;
        }
        return bits;
    }
}
