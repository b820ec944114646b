/*
 * Builds the list of alarm-type filter entries shown for one kind of device. Each entry has a
 * localized name, an icon resource, an alarmType code, a subAlarmType string, a selected flag and
 * an id. getDynamicList clears the shared dynamicTypes list and adds a pre-selected "all" entry,
 * then one of the private getTypeNList helpers appends the entries for the requested type. The
 * same list object is reused and returned every time, and the helpers read strings through
 * mContext.
 */
package com.bridatix.camera.bean;

import android.content.Context;

import com.bridatix.camera.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DynamicTypeBean implements Serializable {

    /**
     * One list instance is reused by every getDynamicList call and returned by both getters, so a
     * caller that keeps an earlier result sees it cleared and refilled on the next call.
     */
    private List<DynamicType> dynamicTypes = new ArrayList<>();
    /**
     * Used only to look up string resources, so getDynamicList needs an instance made with the
     * Context constructor, since the list constructor leaves this null.
     */
    private Context mContext;

    public DynamicTypeBean(Context context) {
        this.mContext = context;
    }

    /**
     * Copies the given entries into the owned list instead of keeping the caller's list; no
     * Context is set, so this form suits getDynamicTypes only.
     */
    public DynamicTypeBean(List<DynamicType> dynamicTypes) {
        this.dynamicTypes.clear();
        this.dynamicTypes.addAll(dynamicTypes);
    }

    /**
     * Maps a device type to its entries: 1, 7, 8 and any unmatched value get the three entries of
     * getType1List; 2, 5, 6 and 9 have their own helpers; 3 and 4 stop after the "all" entry. For
     * example type 6 returns six entries with ids 0, 10, 11, 12, 13 and 14.
     */
    public List<DynamicType> getDynamicList(int type) {
        // Clearing first keeps repeated calls from stacking entries left over from an earlier
        // type.
        dynamicTypes.clear();
        // The first entry is always the "all" choice, with icon 0, alarmType -1, an empty
        // subAlarmType and id 0, and it is the only entry created selected.
        DynamicType dynamicType = new DynamicType();
        dynamicType.setName(mContext.getString(R.string.alarm_tipall));
        dynamicType.setIcon(0);
        dynamicType.setAlarmType(-1);
        dynamicType.setSubAlarmType("");
        dynamicType.setSelected(true);
        dynamicType.setId(0);
        dynamicTypes.add(dynamicType);

        if (type == 1) {
            getType1List();
        } else if (type == 2) {
            getType2List();
        } else if (type == 3 || type == 4) {
            // these types only get the "all" entry
        } else if (type == 5) {
            getType5List();
        } else if (type == 6) {
            getType6List();
        } else if (type == 7) {
            getType1List();
        } else if (type == 8) {
            getType1List();
        } else if (type == 9) {
            getType9List();
        } else {
            // Unknown values, including 0 and negatives, fall back to the type 1 list instead of
            // failing.
            getType1List();
        }
        return dynamicTypes;
    }


    /**
     * Two entries share alarmType 3 and differ only by subAlarmType "3" and "4"; the third uses
     * alarmType 8 with an empty subAlarmType. Ids run 10, 11, 12.
     */
    private void getType1List() {
        DynamicType dynamicType1 = new DynamicType();
        dynamicType1.setName(mContext.getString(R.string.alarm_fa));
        dynamicType1.setIcon(R.mipmap.dynamic_set_icon_family);
        dynamicType1.setAlarmType(3);
        dynamicType1.setSubAlarmType("3");
        dynamicType1.setSelected(false);
        dynamicType1.setId(10);

        dynamicTypes.add(dynamicType1);

        DynamicType dynamicType2 = new DynamicType();
        dynamicType2.setName(mContext.getString(R.string.alarm_stronger));
        dynamicType2.setIcon(R.mipmap.dynamic_set_icon_stranger);
        dynamicType2.setAlarmType(3);
        dynamicType2.setSubAlarmType("4");
        dynamicType2.setSelected(false);
        dynamicType2.setId(11);
        dynamicTypes.add(dynamicType2);

        DynamicType dynamicType3 = new DynamicType();
        dynamicType3.setName(mContext.getString(R.string.alarm_go));
        dynamicType3.setIcon(R.mipmap.n2_set_icon_motion);
        dynamicType3.setAlarmType(8);
        dynamicType3.setSubAlarmType("");
        dynamicType3.setSelected(false);
        dynamicType3.setId(12);

        dynamicTypes.add(dynamicType3);

    }


    private void getType2List() {
        DynamicType dynamicType1 = new DynamicType();
        dynamicType1.setName(mContext.getString(R.string.door_callme));
        dynamicType1.setIcon(R.mipmap.icon_reminder);
        dynamicType1.setAlarmType(10);
        dynamicType1.setSubAlarmType("");
        dynamicType1.setSelected(false);
        // Ids restart at 10 in each helper, so they identify an entry only within one returned
        // list; here the alarm_go entry is 11, while the other helpers give it 12.
        dynamicType1.setId(10);

        dynamicTypes.add(dynamicType1);

        DynamicType dynamicType3 = new DynamicType();
        dynamicType3.setName(mContext.getString(R.string.alarm_go));
        dynamicType3.setIcon(R.mipmap.n2_set_icon_motion);
        dynamicType3.setAlarmType(8);
        dynamicType3.setSubAlarmType("");
        dynamicType3.setSelected(false);
        dynamicType3.setId(11);

        dynamicTypes.add(dynamicType3);

    }


    /**
     * Adds only the alarm_go entry, keeping the id 12 it has in the longer lists.
     */
    private void getType5List() {
        DynamicType dynamicType3 = new DynamicType();
        dynamicType3.setName(mContext.getString(R.string.alarm_go));
        dynamicType3.setIcon(R.mipmap.n2_set_icon_motion);
        dynamicType3.setAlarmType(8);
        dynamicType3.setSubAlarmType("");
        dynamicType3.setSelected(false);
        dynamicType3.setId(12);

        dynamicTypes.add(dynamicType3);

    }


    /**
     * Starts with the same three entries as getType1List, then adds alarmType 11 as id 13 and
     * alarmType 12 with subAlarmType "1" as id 14.
     */
    private void getType6List() {
        DynamicType dynamicType1 = new DynamicType();
        dynamicType1.setName(mContext.getString(R.string.alarm_fa));
        dynamicType1.setIcon(R.mipmap.dynamic_set_icon_family);
        dynamicType1.setAlarmType(3);
        dynamicType1.setSubAlarmType("3");
        dynamicType1.setSelected(false);
        dynamicType1.setId(10);

        dynamicTypes.add(dynamicType1);

        DynamicType dynamicType2 = new DynamicType();
        dynamicType2.setName(mContext.getString(R.string.alarm_stronger));
        dynamicType2.setIcon(R.mipmap.dynamic_set_icon_stranger);
        dynamicType2.setAlarmType(3);
        dynamicType2.setSubAlarmType("4");
        dynamicType2.setSelected(false);
        dynamicType2.setId(11);
        dynamicTypes.add(dynamicType2);

        DynamicType dynamicType3 = new DynamicType();
        dynamicType3.setName(mContext.getString(R.string.alarm_go));
        dynamicType3.setIcon(R.mipmap.n2_set_icon_motion);
        dynamicType3.setAlarmType(8);
        dynamicType3.setSubAlarmType("");
        dynamicType3.setSelected(false);
        dynamicType3.setId(12);

        dynamicTypes.add(dynamicType3);
        DynamicType dynamicType4 = new DynamicType();
        dynamicType4.setName(mContext.getString(R.string.human_body_detection_notice_switch));
        dynamicType4.setIcon(R.mipmap.home_set_icon_human);
        dynamicType4.setAlarmType(11);
        dynamicType4.setSubAlarmType("");
        dynamicType4.setSelected(false);
        dynamicType4.setId(13);

        dynamicTypes.add(dynamicType4);

        DynamicType dynamicType5 = new DynamicType();
        dynamicType5.setName(mContext.getString(R.string.sound_detection_notice_switch));
        dynamicType5.setIcon(R.mipmap.home_set_icon_cry);
        dynamicType5.setAlarmType(12);
        dynamicType5.setSubAlarmType("1");
        dynamicType5.setSelected(false);
        dynamicType5.setId(14);

        dynamicTypes.add(dynamicType5);

    }


    /**
     * Same first three entries as getType1List plus alarmType 0x100, which is 256, as id 15, so
     * ids 13 and 14 do not appear in this list.
     */
    private void getType9List() {
        DynamicType dynamicType1 = new DynamicType();
        dynamicType1.setName(mContext.getString(R.string.alarm_fa));
        dynamicType1.setIcon(R.mipmap.dynamic_set_icon_family);
        dynamicType1.setAlarmType(3);
        dynamicType1.setSubAlarmType("3");
        dynamicType1.setSelected(false);
        dynamicType1.setId(10);

        dynamicTypes.add(dynamicType1);

        DynamicType dynamicType2 = new DynamicType();
        dynamicType2.setName(mContext.getString(R.string.alarm_stronger));
        dynamicType2.setIcon(R.mipmap.dynamic_set_icon_stranger);
        dynamicType2.setAlarmType(3);
        dynamicType2.setSubAlarmType("4");
        dynamicType2.setSelected(false);
        dynamicType2.setId(11);

        dynamicTypes.add(dynamicType2);

        DynamicType dynamicType3 = new DynamicType();
        dynamicType3.setName(mContext.getString(R.string.alarm_go));
        dynamicType3.setIcon(R.mipmap.n2_set_icon_motion);
        dynamicType3.setAlarmType(8);
        dynamicType3.setSubAlarmType("");
        dynamicType3.setSelected(false);
        dynamicType3.setId(12);
        dynamicTypes.add(dynamicType3);

        DynamicType dynamicType4 = new DynamicType();
        dynamicType4.setName(mContext.getString(R.string.cabinet_alarm));
        dynamicType4.setIcon(R.mipmap.home_set_icon_box);
        dynamicType4.setAlarmType(0x100);
        dynamicType4.setSubAlarmType("");
        dynamicType4.setSelected(false);
        dynamicType4.setId(15);

        dynamicTypes.add(dynamicType4);

    }


    /**
     * Returns the live list, not a copy, so later getDynamicList calls clear and refill what the
     * caller holds.
     */
    public List<DynamicType> getDynamicTypes() {
        return dynamicTypes;
    }


    /**
     * A plain mutable holder for one entry; name holds resolved text, while icon holds a mipmap
     * resource id, or 0 for the "all" entry.
     */
    public static class DynamicType implements Serializable {
        private String name;
        private int icon;
        private int alarmType;
        private String subAlarmType;
        private boolean selected;//是否选中tag
        private int id;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setAlarmType(int alarmType) {
            this.alarmType = alarmType;
        }

        public int getAlarmType() {
            return alarmType;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public int getIcon() {
            return icon;
        }


        public String getSubAlarmType() {
            return subAlarmType;
        }

        public void setSubAlarmType(String subAlarmType) {
            this.subAlarmType = subAlarmType;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }
}
