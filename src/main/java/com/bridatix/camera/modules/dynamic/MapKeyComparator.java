package com.bridatix.camera.modules.dynamic;

import java.util.Comparator;

/**
 * Orders "yyyy-MM-dd" day keys newest first.
 */
public class MapKeyComparator implements Comparator<String> {
    @Override
    public int compare(String s1, String s2) {
        return s2.compareTo(s1);
    }
}
