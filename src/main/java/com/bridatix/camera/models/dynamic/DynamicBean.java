/*
 * Keeps six separate alarm lists, one for each event slot. Each addEventN method replaces its
 * slot's contents rather than appending to them. The getters hand out the live lists, and cleanAll
 * empties every slot. The lists are created with the object and are never reassigned, so a getter
 * never returns null.
 */
package com.bridatix.camera.models.dynamic;

import com.bridatix.camera.models.event.AlarmsBean;

import java.util.ArrayList;
import java.util.List;

public class DynamicBean {
    private List<AlarmsBean> event1 = new ArrayList<>();
    private List<AlarmsBean> event2 = new ArrayList<>();
    private List<AlarmsBean> event3 = new ArrayList<>();
    private List<AlarmsBean> event4 = new ArrayList<>();
    private List<AlarmsBean> event5 = new ArrayList<>();
    private List<AlarmsBean> event6 = new ArrayList<>();

    public void addEvent1(List<AlarmsBean> alarms){
        // Clearing first means a second call replaces the first batch instead of adding to it; a
        // null argument makes addAll throw after the list has already been emptied.
        event1.clear();
        event1.addAll(alarms);
    }

    public void addEvent2(List<AlarmsBean> alarms){
        event2.clear();
        event2.addAll(alarms);
    }

    public void addEvent3(List<AlarmsBean> alarms){
        event3.clear();
        event3.addAll(alarms);
    }

    public void addEvent4(List<AlarmsBean> alarms){
        event4.clear();
        event4.addAll(alarms);
    }

    public void addEvent5(List<AlarmsBean> alarms){
        event5.clear();
        event5.addAll(alarms);
    }

    public void addEvent6(List<AlarmsBean> alarms){
        event6.clear();
        event6.addAll(alarms);
    }

    public List<AlarmsBean> getEvent1(){
        // The internal list is returned, not a copy, so edits by the caller change this bean and a
        // later addEvent1 or cleanAll changes what the caller holds.
        return event1;
    }

    public List<AlarmsBean> getEvent2(){
        return event2;
    }

    public List<AlarmsBean> getEvent3(){
        return event3;
    }

    public List<AlarmsBean> getEvent4(){
        return event4;
    }

    public List<AlarmsBean> getEvent5(){
        return event5;
    }

    public List<AlarmsBean> getEvent6(){
        return event6;
    }

    /**
     * Empties the lists in place, so any list a caller got from a getter becomes empty as well.
     */
    public void cleanAll(){
        event1.clear();
        event2.clear();
        event3.clear();
        event4.clear();
        event5.clear();
        event6.clear();
    }
}
