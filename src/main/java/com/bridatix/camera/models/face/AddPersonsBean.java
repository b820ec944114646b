package com.bridatix.camera.models.face;

import com.bridatix.camera.models.BaseBean;

import java.util.List;

/**
 * Reply of FACE_CREATE_PERSONS: the ids of the new persons, in request order.
 */
public class AddPersonsBean extends BaseBean {
    private List<String> person_ids;

    public List<String> getPerson_ids() {
        return person_ids;
    }
}
