/*
 * Holds a list of time strings alongside a map from a string key to a list of strings. Both start
 * empty rather than null, but the setters accept any value, including null.
 */
package com.bridatix.camera.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumBean {
    private List<String> dataTimes = new ArrayList<>();
    private Map<String, List<String>> albumInfoMap = new HashMap<>();

    public List<String> getDataTimes() {
        return dataTimes;
    }

    public Map<String, List<String>> getAlbumInfoMap() {
        return albumInfoMap;
    }

    public void setDataTimes(List<String> dataTimes) {
        this.dataTimes = dataTimes;
    }

    public void setAlbumInfoMap(Map<String, List<String>> albumInfoMap) {
        this.albumInfoMap = albumInfoMap;
    }
}
