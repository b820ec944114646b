/*
 * Holds the same six public string fields as Person, in a separate class.
 */
package com.bridatix.camera.models.face;

public class Persons {
    public String person_name;
    public String gender;
    public String idCard;
    public String birthday;
    public String address;
    public String tag;
}
