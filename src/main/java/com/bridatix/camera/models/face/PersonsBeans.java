package com.bridatix.camera.models.face;

import com.bridatix.camera.models.BaseBean;

import java.util.List;

/**
 * Reply of FACE_GET_PERSONS: the persons of a group.
 */
public class PersonsBeans extends BaseBean {
    private List<PersonsBean> persons;

    public List<PersonsBean> getPersons() {
        return persons;
    }
}
