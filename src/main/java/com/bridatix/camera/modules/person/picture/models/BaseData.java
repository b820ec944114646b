/*
 * Holds a single url string, set in the constructor and read through getUrl.
 */
package com.bridatix.camera.modules.person.picture.models;

public class BaseData {
    private String url;

    public BaseData(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
