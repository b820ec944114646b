package com.bridatix.camera.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-day cache of SD card query replies on the live screens: the key is the date part of the
 * first record's start time, the value the reply JSON. A later reply for the same day replaces
 * the earlier one.
 */
public class TFStorageBean {
    private final Map<String, String> storage = new HashMap<>();

    public void addStorage(String day, String json) {
        storage.put(day, json);
    }

    /**
     * Returns null when nothing is stored for the day.
     */
    public String getStorage(String day) {
        return storage.get(day);
    }
}
