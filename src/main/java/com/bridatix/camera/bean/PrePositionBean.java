package com.bridatix.camera.bean;

/**
 * One PTZ preset position of the server list: {id, postion_id, name, image_url}.
 * postion_id (spelled so) is the device's preset index as text; id is the server record id.
 */
public class PrePositionBean {
    private String id;
    private String postion_id;
    private String name;
    private String image_url;

    public String getId() {
        return id;
    }

    public String getPostion_id() {
        return postion_id;
    }

    public String getName() {
        return name;
    }

    public String getImage_url() {
        return image_url;
    }
}
