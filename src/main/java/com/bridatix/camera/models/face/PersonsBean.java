/*
 * Plain holder of a person record: text fields, a face list and three boolean flags, each reached
 * only through its own getter and setter with no checks and no copying.
 */
package com.bridatix.camera.models.face;

import java.io.Serializable;
import java.util.List;

/**
 * One person of a face group with the person's face photos. enableAdd, enablebuy and selected
 * are local list flags. Serializable because screens pass it in Intents; it has setters for
 * every field because it is cached inside FaceGroupsBean with fastjson.
 */
public class PersonsBean implements Serializable {
    private String person_id;
    private String person_name;
    private String gender;
    /**
     * Unlike the snake_case fields around it this one is camelCase, so the key matched through its
     * accessors is idCard; keep the accessor names in step with the JSON key if it changes.
     */
    private String idCard;
    /**
     * Held as text; nothing here parses or checks its format.
     */
    private String birthday;
    private String address;
    private String tag;
    /**
     * May be null or empty; MyDlgListAdapter checks both before taking the first face's picture
     * and otherwise shows a default image.
     */
    private List<FacesBean> faces;
    /**
     * These three flags start false on any new instance and stay false after reading data that
     * lacks them.
     */
    private boolean enableAdd;
    private boolean enablebuy;
    private boolean selected;

    public String getPerson_id() {
        return person_id;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }

    public String getPerson_name() {
        return person_name;
    }

    public void setPerson_name(String person_name) {
        this.person_name = person_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<FacesBean> getFaces() {
        return faces;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getFaces.
     */
    public void setFaces(List<FacesBean> faces) {
        this.faces = faces;
    }

    public boolean isEnableAdd() {
        return enableAdd;
    }

    public void setEnableAdd(boolean enableAdd) {
        this.enableAdd = enableAdd;
    }

    public boolean isEnablebuy() {
        return enablebuy;
    }

    public void setEnablebuy(boolean enablebuy) {
        this.enablebuy = enablebuy;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
