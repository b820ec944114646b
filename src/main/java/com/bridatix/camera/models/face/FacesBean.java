/*
 * Holds one face record as a Serializable bean: a face_id string, an image_url string and four int
 * position values. Each field has a getter and a setter that read or replace it directly, with no
 * checks. Until they are set, the ints stay 0 and the strings stay null.
 */
package com.bridatix.camera.models.face;

import java.io.Serializable;

public class FacesBean implements Serializable{
    /**
     * face_id : 61c3b4675b4a14fdca15e9fe85f702a6
     * image_url : http://images.example/face.jpg
     * position_x : 357
     * position_y : 365
     * position_w : 178
     * position_h : 178
     */

    private static final long serialVersionUID = 2204323466291672052L;
    /**
     * The field names keep the underscore keys of the sample above, and the accessors follow them,
     * as in getFace_id and setPosition_x.
     */
    private String face_id;
    private String image_url;
    private int position_x;
    private int position_y;
    private int position_w;
    private int position_h;

    public String getFace_id() {
        return face_id;
    }

    public void setFace_id(String face_id) {
        this.face_id = face_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getPosition_x() {
        return position_x;
    }

    public void setPosition_x(int position_x) {
        this.position_x = position_x;
    }

    public int getPosition_y() {
        return position_y;
    }

    public void setPosition_y(int position_y) {
        this.position_y = position_y;
    }

    public int getPosition_w() {
        return position_w;
    }

    public void setPosition_w(int position_w) {
        this.position_w = position_w;
    }

    public int getPosition_h() {
        return position_h;
    }

    public void setPosition_h(int position_h) {
        this.position_h = position_h;
    }
}
