package com.bridatix.camera.utils;

import java.util.Comparator;

/**
 * Orders parameter names alphabetically, so a signature is built in a fixed key order.
 */
public class MapKeyComparator implements Comparator<String> {
    @Override
    public int compare(String s1, String s2) {
        return s1.compareTo(s2);
    }
}
