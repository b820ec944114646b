/*
 * Holds one entry's group key, image link, display name and time as public fields.
 */
package com.bridatix.camera.modules.attendance.adapter;

public class StickyAttendanceModel {
    /**
     * The username argument is stored in name.
     */
    public StickyAttendanceModel(String sticky, String image, String username, String time) {
        this.sticky = sticky;
        this.name = username;
        this.image = image;
        this.time = time;
    }

    public String sticky;

    public String name;
    public String image;
    public String time;
}
