/*
 * Holds six public string fields about a person, with no behaviour.
 */
package com.bridatix.camera.models.face;

public class Person {
    public String person_name;
    public String gender;
    public String idCard;
    public String birthday;
    public String address;
    public String tag;
}
