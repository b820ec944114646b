package com.bridatix.camera.models.face;

import java.io.Serializable;
import java.util.List;

/**
 * One face group: {group_id, group_name, tag, add_time, persons[]}. Serializable because screens
 * pass it in Intents; it has setters for every field because FaceGroupsBean is cached and read
 * back with fastjson.
 */
public class GroupsBean implements Serializable {
    private String group_id;
    private String group_name;
    private String tag;
    /**
     * Creation time, epoch milliseconds.
     */
    private long add_time;
    private List<PersonsBean> persons;

    /**
     * Local flag: the group is the selected one in the family list.
     */
    public boolean isSelect;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public List<PersonsBean> getPersons() {
        return persons;
    }

    public void setPersons(List<PersonsBean> persons) {
        this.persons = persons;
    }
}
